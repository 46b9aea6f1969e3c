/*
 * Fills a MenuSelectorViewHolder's fields from its item view: the required selector RecyclerView,
 * the selector layout, the border view, and the small spacing dimension read in pixels from the
 * view's resources. unbind nulls the three view fields but leaves the dimension. A second call
 * throws because target is already cleared.
 */
package com.prinelio.app.adapters;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prinelio.app.R;

public class ScannedMenuRecyclerAdapter$MenuSelectorViewHolder_ViewBinding implements Unbinder {
  private ScannedMenuRecyclerAdapter.MenuSelectorViewHolder target;

  public ScannedMenuRecyclerAdapter$MenuSelectorViewHolder_ViewBinding(
      ScannedMenuRecyclerAdapter.MenuSelectorViewHolder target, View source) {
    this.target = target;

    target.rvCategorySelector = Utils.findRequiredViewAsType(source, R.id.rv_category_selector, "field 'rvCategorySelector'", RecyclerView.class);
    target.viewLayoutSelecotor = Utils.findRequiredView(source, R.id.layout_category_selector, "field 'viewLayoutSelecotor'");
    target.border = Utils.findRequiredView(source, R.id.border_category, "field 'border'");
    Context context = source.getContext();
    // getDimensionPixelSize rounds the dimension to whole pixels, so the value can go straight to
    // the spacing decoration.
    target.dimenSpacingSmall = context.getResources().getDimensionPixelSize(R.dimen.spacing_1x);
  }

  @Override
  public void unbind() {
    ScannedMenuRecyclerAdapter.MenuSelectorViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvCategorySelector = null;
    target.viewLayoutSelecotor = null;
    target.border = null;
  }
}
