/*
 * Binds the similar-restaurants sheet: inflate creates sheet_similar_restaurants and bind finds
 * five views in it, the close image, the title and subtitle texts, the rv recycler view and the
 * view-all button, before the private constructor stores them with the LinearLayout root. Only
 * bind builds instances, so each one holds every view.
 */
package com.prinelio.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.prinelio.app.R;

/** The view binding for a sheet_similar_restaurants.xml layout XML file. */
public final class SheetSimilarRestaurantsBinding implements ViewBinding {

    @NonNull
    private final LinearLayout root;

    @NonNull
    public final ImageView closeButton;

    @NonNull
    public final TextView titleView;

    @NonNull
    public final TextView subtitleView;

    @NonNull
    public final EpoxyRecyclerView rv;

    @NonNull
    public final Button viewAllButton;

    private SheetSimilarRestaurantsBinding(
            @NonNull LinearLayout root,
            @NonNull ImageView closeButton,
            @NonNull TextView titleView,
            @NonNull TextView subtitleView,
            @NonNull EpoxyRecyclerView rv,
            @NonNull Button viewAllButton
    ) {
        this.root = root;
        this.closeButton = closeButton;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.rv = rv;
        this.viewAllButton = viewAllButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    /**
     * There is no inflater-only form here, so callers always give a parent and whether to attach;
     * attaching with a null parent fails at addView.
     */
    @NonNull
    public static SheetSimilarRestaurantsBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        View root = inflater.inflate(R.layout.sheet_similar_restaurants, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SheetSimilarRestaurantsBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in field order and stop at the first absent view; id then holds that view's
        // id for the message.
        missingId:
        {
            id = R.id.closeButton;
            ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
            if (closeButton == null) {
                break missingId;
            }

            id = R.id.titleView;
            TextView titleView = ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }

            id = R.id.subtitleView;
            TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
            if (subtitleView == null) {
                break missingId;
            }

            id = R.id.rv;
            EpoxyRecyclerView rv = ViewBindings.findChildViewById(rootView, id);
            if (rv == null) {
                break missingId;
            }

            id = R.id.viewAllButton;
            Button viewAllButton = ViewBindings.findChildViewById(rootView, id);
            if (viewAllButton == null) {
                break missingId;
            }

            // Reached only when all five lookups found a view; the cast requires the layout's root
            // to be a LinearLayout.
            return new SheetSimilarRestaurantsBinding((LinearLayout) rootView, closeButton, titleView,
                    subtitleView, rv, viewAllButton);
        }
        // getResourceName gives the full package:type/name of the missing id, which becomes part
        // of the NullPointerException message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
