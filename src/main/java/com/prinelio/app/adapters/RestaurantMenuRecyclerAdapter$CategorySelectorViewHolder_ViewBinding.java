/*
 * Connects a CategorySelectorViewHolder to its inflated row. The constructor looks up the required
 * horizontal RecyclerView by id and reads the small spacing dimension into the holder, and unbind
 * releases the view field. unbind works once only: a second call throws because target has already
 * been set to null.
 */
package com.prinelio.app.adapters;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prinelio.app.R;

public class RestaurantMenuRecyclerAdapter$CategorySelectorViewHolder_ViewBinding implements Unbinder {
  private RestaurantMenuRecyclerAdapter.CategorySelectorViewHolder target;

  @UiThread
  public RestaurantMenuRecyclerAdapter$CategorySelectorViewHolder_ViewBinding(RestaurantMenuRecyclerAdapter.CategorySelectorViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails with an error naming the field if the layout has no view with
    // this id or the view is not a RecyclerView.
    target.rvCategorySelector = Utils.findRequiredViewAsType(source, R.id.rv_category_selector, "field 'rvCategorySelector'", RecyclerView.class);

    Context context = source.getContext();
    Resources res = context.getResources();
    target.dimenSpacingSmall = res.getDimensionPixelSize(R.dimen.spacing_1x);
  }

  @Override
  public void unbind() {
    RestaurantMenuRecyclerAdapter.CategorySelectorViewHolder target = this.target;
    // Reading target into a local and nulling the field first is what makes a repeated unbind
    // throw instead of touching released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvCategorySelector = null;
  }
}
