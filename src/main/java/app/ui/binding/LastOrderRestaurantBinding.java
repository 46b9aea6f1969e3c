/*
 * Binds the views of the row_last_order_restaurant layout: two MaterialButtons and three TextViews
 * under a ConstraintLayout root. inflate creates the row and passes it to bind. bind looks up each
 * child by id in declaration order. It either returns a binding holding all five views or throws
 * an exception that names the first id it could not find. There is no separate field for the root;
 * getRoot returns the cast root kept in rootView.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.prinelio.app.R;
import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LastOrderRestaurantBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final MaterialButton btnReorder;

    @NonNull
    public final MaterialButton btnShare;

    /**
     * The field name matches the id R.id.tvFirstITemQty exactly, capital T included, so the layout
     * must use that exact spelling.
     */
    @NonNull
    public final TextView tvFirstITemQty;

    @NonNull
    public final TextView tvFirstItem;

    @NonNull
    public final TextView tvMoreItems;

    private LastOrderRestaurantBinding(@NonNull ConstraintLayout rootView,
            @NonNull MaterialButton btnReorder, @NonNull MaterialButton btnShare,
            @NonNull TextView tvFirstITemQty, @NonNull TextView tvFirstItem,
            @NonNull TextView tvMoreItems) {
        this.rootView = rootView;
        this.btnReorder = btnReorder;
        this.btnShare = btnShare;
        this.tvFirstITemQty = tvFirstITemQty;
        this.tvFirstItem = tvFirstItem;
        this.tvMoreItems = tvMoreItems;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LastOrderRestaurantBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LastOrderRestaurantBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only supplies layout params for the root. Attaching is done by addView below,
        // which needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.row_last_order_restaurant, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LastOrderRestaurantBinding bind(@NonNull View rootView) {
        // Each lookup stores its id first so a missing view can be named in the exception.
        int id;
        missingId: {
            // The field btnReorder comes from the underscored id btn_reorder, while btnShare uses
            // the camel-case id btnShare. Each lookup must match the layout id, not the field
            // name.
            id = R.id.btn_reorder;
            MaterialButton btnReorder = ViewBindings.findChildViewById(rootView, id);
            if (btnReorder == null) {
                break missingId;
            }

            id = R.id.btnShare;
            MaterialButton btnShare = ViewBindings.findChildViewById(rootView, id);
            if (btnShare == null) {
                break missingId;
            }

            id = R.id.tvFirstITemQty;
            TextView tvFirstITemQty = ViewBindings.findChildViewById(rootView, id);
            if (tvFirstITemQty == null) {
                break missingId;
            }

            id = R.id.tvFirstItem;
            TextView tvFirstItem = ViewBindings.findChildViewById(rootView, id);
            if (tvFirstItem == null) {
                break missingId;
            }

            id = R.id.tvMoreItems;
            TextView tvMoreItems = ViewBindings.findChildViewById(rootView, id);
            if (tvMoreItems == null) {
                break missingId;
            }

            // The root is cast only here, after every lookup has succeeded. A root that is not a
            // ConstraintLayout but has all five children therefore fails with ClassCastException
            // at this point.
            return new LastOrderRestaurantBinding((ConstraintLayout) rootView, btnReorder, btnShare,
                    tvFirstITemQty, tvFirstItem, tvMoreItems);
        }
        // Reached only through a break, when id holds the failed lookup. getResourceName expands
        // it to package:id/entry so the message names the missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
