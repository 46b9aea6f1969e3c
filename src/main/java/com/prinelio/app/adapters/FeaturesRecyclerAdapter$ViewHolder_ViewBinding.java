/*
 * Connects a FeaturesRecyclerAdapter.ViewHolder to its row by storing the feature name text view
 * found by resource id. unbind clears that field and throws if bindings were already cleared.
 */
package com.prinelio.app.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prinelio.app.R;

public class FeaturesRecyclerAdapter$ViewHolder_ViewBinding implements Unbinder {
  private FeaturesRecyclerAdapter.ViewHolder target;

  public FeaturesRecyclerAdapter$ViewHolder_ViewBinding(FeaturesRecyclerAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvFeatureName = Utils.d(source, R.id.tv_feature_name, "field 'tvFeatureName'", TextView.class);
  }

  @Override
  public void unbind() {
    FeaturesRecyclerAdapter.ViewHolder target = this.target;
    // target is nulled before its field, so any second unbind stops at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvFeatureName = null;
  }
}
