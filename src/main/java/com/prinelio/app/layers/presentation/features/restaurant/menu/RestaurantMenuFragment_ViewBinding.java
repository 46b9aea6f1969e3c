/*
 * Fills the fragment's rvMenu field from the given view at construction and clears it on unbind,
 * which can succeed only once per binding.
 */
package com.prinelio.app.layers.presentation.features.restaurant.menu;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.c.c_2;

import com.prinelio.app.R;

public class RestaurantMenuFragment_ViewBinding implements Unbinder {

    private RestaurantMenuFragment fragment;

    public RestaurantMenuFragment_ViewBinding(RestaurantMenuFragment fragment, View view) {
        this.fragment = fragment;

        fragment.rvMenu = c_2.d(view, R.id.recycler_view, "field 'rvMenu'", RecyclerView.class);
    }

    @Override
    public void unbind() {

        RestaurantMenuFragment fragment = this.fragment;
        if (fragment == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        // Dropping the reference marks this binding as spent, so any later unbind call throws the
        // exception above.
        this.fragment = null;

        fragment.rvMenu = null;
    }
}
