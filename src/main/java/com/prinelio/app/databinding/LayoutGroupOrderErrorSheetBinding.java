package com.prinelio.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prinelio.app.R;
import com.google.android.material.button.MaterialButton;

/** The view binding for a layout_group_order_error_sheet.xml layout XML file. */
public final class LayoutGroupOrderErrorSheetBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final MaterialButton btnDiscoverOpenRestaurants;

    @NonNull
    public final ImageView imgError;

    @NonNull
    public final TextView tvErrorText;

    @NonNull
    public final TextView tvErrorTitle;

    private LayoutGroupOrderErrorSheetBinding(
            @NonNull ConstraintLayout root,
            @NonNull MaterialButton btnDiscoverOpenRestaurants,
            @NonNull ImageView imgError,
            @NonNull TextView tvErrorText,
            @NonNull TextView tvErrorTitle
    ) {

        this.root = root;
        this.btnDiscoverOpenRestaurants = btnDiscoverOpenRestaurants;
        this.imgError = imgError;
        this.tvErrorText = tvErrorText;
        this.tvErrorTitle = tvErrorTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static LayoutGroupOrderErrorSheetBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutGroupOrderErrorSheetBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {

        // Attachment is left to the step below, so bind always receives the inflated root, never
        // parent.
        View root = inflater.inflate(R.layout.layout_group_order_error_sheet, parent, false);

        if (attachToParent) {
            // Throws NullPointerException when attachToParent is true but parent is null.
            parent.addView(root);
        }

        return bind(root);
    }

    @NonNull
    public static LayoutGroupOrderErrorSheetBinding bind(@NonNull View rootView) {
        // A missing child view leaves the block with its id set for the error below.
        int id;
        missingId:
        {
            // Lookups run in this order, and only the first missing one is reported.
            id = R.id.btn_discover_open_restaurants;
            MaterialButton btnDiscoverOpenRestaurants = ViewBindings.findChildViewById(rootView, id);
            if (btnDiscoverOpenRestaurants == null) {
                break missingId;
            }

            // imgError uses a camelCase id, while the other three ids are snake_case.
            id = R.id.imgError;
            ImageView imgError = ViewBindings.findChildViewById(rootView, id);
            if (imgError == null) {
                break missingId;
            }

            id = R.id.tv_error_text;
            TextView tvErrorText = ViewBindings.findChildViewById(rootView, id);
            if (tvErrorText == null) {
                break missingId;
            }

            id = R.id.tv_error_title;
            TextView tvErrorTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvErrorTitle == null) {
                break missingId;
            }

            // Throws ClassCastException if the root is not a ConstraintLayout, after all four
            // children were found.
            return new LayoutGroupOrderErrorSheetBinding((ConstraintLayout) rootView,
                    btnDiscoverOpenRestaurants, imgError, tvErrorText, tvErrorTitle);
        }

        // Produces e.g. "Missing required view with ID: <package>:id/tv_error_title".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
