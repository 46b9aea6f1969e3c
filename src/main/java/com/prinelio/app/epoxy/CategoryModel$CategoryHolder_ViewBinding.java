/*
 * Binds a CategoryHolder's image, label and clickable category view from a row view. It uses
 * ButterKnife's required lookups, which throw when an id is absent from the layout. unbind clears
 * all three once.
 */
package com.prinelio.app.epoxy;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.prinelio.app.R;

import butterknife.internal.Utils;

public class CategoryModel$CategoryHolder_ViewBinding implements Unbinder {
  private CategoryModel.CategoryHolder target;

  public CategoryModel$CategoryHolder_ViewBinding(CategoryModel.CategoryHolder target, View source) {
    this.target = target;

    target.imgCategory = Utils.findRequiredViewAsType(source, R.id.img_category, "field 'imgCategory'", ImageView.class);
    target.tvCategory = Utils.findRequiredViewAsType(source, R.id.tv_category, "field 'tvCategory'", TextView.class);
    target.category = Utils.findRequiredView(source, R.id.category, "field 'category'");
  }

  @Override
  public void unbind() {
    CategoryModel.CategoryHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any later unbind throw the IllegalStateException above.
    this.target = null;

    target.imgCategory = null;
    target.tvCategory = null;
    target.category = null;
  }
}
