/*
 * Fills in the fragment's views, pixel margin and title string from the inflated layout and
 * resources, after the parent binding has done its own fields. unbind nulls the four view fields
 * and then calls the parent.
 */
package com.prinelio.app.views.fragments;

import android.content.res.Resources;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.prinelio.app.R;

public class DeliveryRestaurantsListFragment_ViewBinding extends DiscoveryDeliveryFragment_ViewBinding {
    private DeliveryRestaurantsListFragment target3;

    public DeliveryRestaurantsListFragment_ViewBinding(DeliveryRestaurantsListFragment target3, View source) {
        super(target3, source);

        this.target3 = target3;

        // Each lookup throws if the view is missing or has another type, so the layout must
        // contain all four IDs.
        target3.toolbarWhite = Utils.findRequiredViewAsType(source, R.id.toolbar_white, "field 'toolbarWhite'", Toolbar.class);
        target3.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target3.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
        target3.tvEmptyView = Utils.findRequiredViewAsType(source, R.id.tv_empty_view, "field 'tvEmptyView'", TextView.class);

        Resources res = source.getContext().getResources();
        // Converted to whole pixels for setMarginEnd.
        target3.margin = res.getDimensionPixelSize(R.dimen.spacing_2x);
        target3.strRestaurants = res.getString(R.string.restaurants);

    }

    @Override
    public void unbind() {
        DeliveryRestaurantsListFragment target3 = this.target3;
        // A second unbind fails here because target3 has already been cleared.
        if (target3 == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target3 = null;

        // Only views are released; the margin and string values are left in place.
        target3.toolbarWhite = null;
        target3.recyclerView = null;
        target3.progressBar = null;
        target3.tvEmptyView = null;
        super.unbind();
    }
}
