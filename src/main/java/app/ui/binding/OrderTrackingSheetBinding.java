package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.prinelio.app.R;

/**
 * Binding for the order tracking sheet. rootView is the CoordinatorLayout, and sheetOrderTracking
 * is a separate LinearLayout found inside it.
 */
public final class OrderTrackingSheetBinding implements ViewBinding {
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final EpoxyRecyclerView rvTracking;

    @NonNull
    public final LinearLayout sheetOrderTracking;

    @NonNull
    public final View viewDrag;

    private OrderTrackingSheetBinding(@NonNull CoordinatorLayout coordinatorLayout, @NonNull EpoxyRecyclerView epoxyRecyclerView,
                                      @NonNull LinearLayout linearLayout, @NonNull View view) {
        this.rootView = coordinatorLayout;
        this.rvTracking = epoxyRecyclerView;
        this.sheetOrderTracking = linearLayout;
        this.viewDrag = view;
    }

    @NonNull
    public static OrderTrackingSheetBinding bind(@NonNull View view) {
        String missingId;
        // Lookups run in a fixed order, and id keeps the id being tried so a null result is
        // reported by name. The root itself is never matched, only views below it.
        int id = R.id.rvTracking;
        EpoxyRecyclerView epoxyRecyclerView = (EpoxyRecyclerView) ViewBindings.findChildViewById(view, id);
        if (epoxyRecyclerView != null) {
            id = R.id.sheetOrderTracking;
            LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, id);
            if (linearLayout != null) {
                id = R.id.viewDrag;
                View dragView = ViewBindings.findChildViewById(view, id);
                if (dragView != null) {
                    // The root is cast only after all three children are found. A root of another
                    // type throws ClassCastException here.
                    return new OrderTrackingSheetBinding((CoordinatorLayout) view, epoxyRecyclerView, linearLayout, dragView);
                }
            }
        }
        missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static OrderTrackingSheetBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static OrderTrackingSheetBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // attachToRoot stays false so bind gets the sheet root, not the parent. Adding to
        // viewGroup is a separate step, done only when attachToParent is true.
        View root = layoutInflater.inflate(R.layout.sheet_order_tracking, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return this.rootView;
    }
}
