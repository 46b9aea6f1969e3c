/*
 * Binds a recent-location row holder to its layout. The constructor fills the holder's city
 * TextView from id text1 and its padding from the spacing_2_5x dimension in pixels. unbind
 * releases the view and may run only once per binding.
 */
package com.prinelio.app.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prinelio.app.R;

public class RecentLocationsAdapter$DeliveryCitiesViewHolder_ViewBinding implements Unbinder {
  private RecentLocationsAdapter.DeliveryCitiesViewHolder target;

  public RecentLocationsAdapter$DeliveryCitiesViewHolder_ViewBinding(
      RecentLocationsAdapter.DeliveryCitiesViewHolder target, View source) {
    this.target = target;

    target.tvCity = Utils.findRequiredViewAsType(source, R.id.text1, "field 'tvCity'", TextView.class);
    target.padding = source.getContext().getResources().getDimensionPixelSize(R.dimen.spacing_2_5x);
  }

  @Override
  public void unbind() {
    RecentLocationsAdapter.DeliveryCitiesViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any second unbind call throw instead of touching the holder
    // again.
    this.target = null;

    target.tvCity = null;
  }
}
