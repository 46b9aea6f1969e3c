/*
 * Binds and releases the two views of a CategoriesAdapter row holder for ButterKnife. The
 * constructor finds the category image and name views in the row and writes them into the holder's
 * fields, and unbind clears those fields again.
 */
package com.prinelio.app.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prinelio.app.R;

public class CategoriesAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CategoriesAdapter.ViewHolder target;

  public CategoriesAdapter$ViewHolder_ViewBinding(CategoriesAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.imgCategory = Utils.findRequiredViewAsType(source, R.id.img_category, "field 'imgCategory'", ImageView.class);
    target.tvCategory = Utils.findRequiredViewAsType(source, R.id.tv_category, "field 'tvCategory'", TextView.class);
  }

  @Override
  public void unbind() {
    CategoriesAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields are released makes any later unbind call fail at the check
    // above instead of running twice.
    this.target = null;

    target.imgCategory = null;
    target.tvCategory = null;
  }
}
