/*
 * Attaches the recent-searches header holder to its layout by filling its text field from id
 * text1, and clears that field on unbind.
 */
package com.prinelio.app.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prinelio.app.R;

public class RestaurantsSearchAdapter$RecentHeaderViewHolder_ViewBinding implements Unbinder {
  private RestaurantsSearchAdapter.RecentHeaderViewHolder target;

  public RestaurantsSearchAdapter$RecentHeaderViewHolder_ViewBinding(
      RestaurantsSearchAdapter.RecentHeaderViewHolder target, View source) {
    this.target = target;

    target.text = Utils.findRequiredViewAsType(source, R.id.text1, "field 'text'", TextView.class);
  }

  @Override
  public void unbind() {
    RestaurantsSearchAdapter.RecentHeaderViewHolder target = this.target;
    // A binding can be cleared once; a second unbind call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.text = null;
  }
}
