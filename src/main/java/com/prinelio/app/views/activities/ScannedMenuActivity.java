/*
 * Shows a restaurant's scanned menus as a three-column image grid. start packs the current
 * branch's menus and the restaurant name into the Intent. onCreate reads them back, selects the
 * first menu and builds the grid. Choosing a menu through the adapter callback swaps the grid's
 * images and makes that menu the one whose images a tap opens in ScannedMenuPagerActivity.
 */
package com.prinelio.app.views.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;

import androidx.recyclerview.widget.GridLayoutManager;

import com.prinelio.app.R;
import com.prinelio.datasource.remote.model.others.ScannedMenu;
import com.prinelio.datasource.remote.model.restaurant.Restaurant;

import java.util.ArrayList;
import java.util.List;

import app.ui.adapters.ScannedMenuAdapter;
import app.ui.binding.ScannedMenuBinding;
import app.ui.widgets.SpacingItemDecoration;

public class ScannedMenuActivity extends HiltScannedMenuActivity<ScannedMenuBinding> implements ScannedMenuAdapter.ScannedMenuListener {

    /**
     * The menu whose images are shown. onItemClicked reads its URLs, so it must match what the
     * adapter displays.
     */
    private ScannedMenu currentMenu;
    private ScannedMenuAdapter adapter;

    /**
     * The same object as this; the adapter and the pager launch receive it as their Context.
     */
    private final Context context = this;
    private List<ScannedMenu> scannedMenus;

    public static void start(Context context, Restaurant restaurant) {
        Intent i = new Intent(context, ScannedMenuActivity.class);
        // At runtime the list must be an ArrayList of Parcelable items, or this cast throws
        // ClassCastException.
        i.putParcelableArrayListExtra("scanned_menu_list", (ArrayList<? extends Parcelable>) restaurant.getData().getCurrentBranch().getData().getScannedMenus());
        i.putExtra("restaurant_name", restaurant.getData().getName());
        context.startActivity(i);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        scannedMenus = getIntent().getParcelableArrayListExtra("scanned_menu_list");
        String restaurantName = getIntent().getStringExtra("restaurant_name");
        // Needs at least one menu; an empty list throws IndexOutOfBoundsException here.
        currentMenu = scannedMenus.get(0);
        configureToolbar(getBinding().toolbarLayout.toolbar, true, -1, restaurantName);
        setupGrid();
    }

    private void setupGrid() {
        int spanCount = 3;
        GridLayoutManager layoutManager = new GridLayoutManager(this, spanCount);
        getBinding().recyclerView.setLayoutManager(layoutManager);
        getBinding().recyclerView.setHasFixedSize(true);
        // The first row, and the second one when there are several menus, span the full width
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int itemsSize) {
                // The argument is the adapter position. With two menus, positions 0 and 1 each
                // fill a row, and from position 2 on three items share a row. With one menu, only
                // position 0 is full width.
                if (itemsSize == 0)
                    return 3;
                else if (itemsSize == 1 && scannedMenus.size() > 1) {
                    return 3;
                }
                return 1;
            }
        });
        getBinding().recyclerView.addItemDecoration(
                new SpacingItemDecoration(spanCount, getResources().getDimensionPixelSize(R.dimen.spacing_half), true));
        // Starts with the first menu's images, matching the currentMenu chosen in onCreate.
        adapter = new ScannedMenuAdapter(context, scannedMenus.get(0).getData().getImageUrls(), this, scannedMenus);
        getBinding().recyclerView.setAdapter(adapter);
    }

    @Override
    public kotlin.jvm.functions.Function1<LayoutInflater, ScannedMenuBinding> getBindingInflater() {
        return ScannedMenuBinding::inflate;
    }

    @Override
    public void onItemClicked(int position) {
        // The position is passed on unchanged, together with the selected menu's URL list.
        ScannedMenuPagerActivity.start(context, currentMenu.getData().getImageUrls(), position);
    }

    @Override
    public void onMenuSelected(ScannedMenu menu) {
        currentMenu = menu;
        // Both updates are needed. Without the first, taps would open the previous menu's images.
        adapter.setCategories(menu.getData().getImageUrls());
    }
}
