/*
 * Connects TagPhotosFragment's annotated fields to the inflated layout: the views by ID, the
 * custom-dish button's click to onAddCustomDishClicked, and the two spacing dimensions as pixel
 * sizes. unbind nulls each of those view fields and removes the click listener, and it can run
 * only once.
 */
package com.prinelio.app.views.fragments;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.c.b_2;
import butterknife.c.c_2;

import com.prinelio.app.R;

public class TagPhotosFragment_ViewBinding implements Unbinder {
  private TagPhotosFragment target;

  /**
   * Kept so unbind can remove the click listener it installs.
   */
  private View viewAddCustomDish;

  public TagPhotosFragment_ViewBinding(final TagPhotosFragment target, View source) {
    this.target = target;

    View view;
    target.toolbar = c_2.d(source, R.id.toolbar_white, "field 'toolbar'", Toolbar.class);
    target.searchViewDishes = c_2.d(source, R.id.searchView, "field 'searchViewDishes'", EditText.class);
    target.rvPhotos = c_2.d(source, R.id.rv_photos, "field 'rvPhotos'", RecyclerView.class);
    target.rvCategorySelector = c_2.d(source, R.id.rv_category_selector, "field 'rvCategorySelector'", RecyclerView.class);
    target.rvItems = c_2.d(source, R.id.rv_items, "field 'rvItems'", RecyclerView.class);
    // The button is fetched as a plain view for the click listener and then as a Button for the
    // field.
    view = c_2.c(source, R.id.btn_add_custom_dish, "field 'btnAddCustomDish' and method 'onAddCustomDishClicked'");
    target.btnAddCustomDish = c_2.a(view, R.id.btn_add_custom_dish, "field 'btnAddCustomDish'", Button.class);
    viewAddCustomDish = view;
    view.setOnClickListener(new b_2() {
      @Override
      public void a(View v) {
        target.onAddCustomDishClicked();
      }
    });
    target.etCustomDish = c_2.d(source, R.id.et_custom_dish, "field 'etCustomDish'", EditText.class);
    target.groupNoMenu = c_2.d(source, R.id.group_no_menu, "field 'groupNoMenu'", Group.class);

    Context context = source.getContext();
    Resources res = context.getResources();
    // Dimensions become whole pixel sizes for the current screen density before the fragment
    // builds its item decorations.
    target.dimenSpacingTiny = res.getDimensionPixelSize(R.dimen.spacing_text);
    target.dimenSpacingSmall = res.getDimensionPixelSize(R.dimen.spacing_small);
  }

  @Override
  public void unbind() {
    TagPhotosFragment target = this.target;
    // Clearing target first makes a second unbind fail with IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.searchViewDishes = null;
    target.rvPhotos = null;
    target.rvCategorySelector = null;
    target.rvItems = null;
    target.btnAddCustomDish = null;
    target.etCustomDish = null;
    target.groupNoMenu = null;

    viewAddCustomDish.setOnClickListener(null);
    viewAddCustomDish = null;
  }
}
