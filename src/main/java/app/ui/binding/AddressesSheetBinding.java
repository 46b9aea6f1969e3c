/*
 * Binds the address sheet layout to typed references for its drag view, its address list and its
 * title text, with a CoordinatorLayout as the root. Either inflate overload loads the layout and
 * hands its root to bind. bind can also be called directly on a view that was already inflated. It
 * looks each child up by ID in a fixed order, then builds the holder through the private
 * constructor. A missing child stops the lookup and raises a NullPointerException naming that
 * view's resource.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.prinelio.app.R;

public final class AddressesSheetBinding implements ViewBinding {
    /**
     * Kept private and exposed through getRoot, as ViewBinding requires; it is the same view
     * object that was passed to bind.
     */
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final View dragView;

    @NonNull
    public final EpoxyRecyclerView rvAddresses;

    @NonNull
    public final TextView tvTitle;

    private AddressesSheetBinding(
        @NonNull CoordinatorLayout rootView,
        @NonNull View dragView,
        @NonNull EpoxyRecyclerView rvAddresses,
        @NonNull TextView tvTitle
    ) {
        this.rootView = rootView;
        this.dragView = dragView;
        this.rvAddresses = rvAddresses;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AddressesSheetBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no layout params from a container and is not attached
        // anywhere; the caller must add it itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AddressesSheetBinding inflate(
        @NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent,
        boolean attachToParent
    ) {
        // The inflater is always told not to attach, so it returns the layout's own root rather
        // than the parent; the parent here only supplies layout params, and attaching is done by
        // addView below.
        View root = inflater.inflate(R.layout.sheet_addresses, parent, false);
        // A true attachToParent needs a non-null parent, because addView is then called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AddressesSheetBinding bind(@NonNull View rootView) {
        // id holds the view currently looked up, so a missing one can be reported
        int id = R.id.dragView;
        // Each failed lookup breaks out of this block with id still set to the view just tried, so
        // only the first missing view, in lookup order, is reported; later views are not checked.
        missingId: {
            View dragView = ViewBindings.findChildViewById(rootView, R.id.dragView);
            if (dragView == null) {
                break missingId;
            }

            id = R.id.rv_addresses;
            EpoxyRecyclerView rvAddresses = ViewBindings.findChildViewById(rootView, R.id.rv_addresses);
            if (rvAddresses == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, R.id.tvTitle);
            if (tvTitle == null) {
                break missingId;
            }

            // The cast assumes the layout root is a CoordinatorLayout; a root of another type
            // fails here with ClassCastException, and only after all three children were found.
            return new AddressesSheetBinding((CoordinatorLayout) rootView, dragView,
                rvAddresses, tvTitle);
        }
        // getResourceName returns the full package:type/entry form, so a missing title gives a
        // message ending in id/tvTitle.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
