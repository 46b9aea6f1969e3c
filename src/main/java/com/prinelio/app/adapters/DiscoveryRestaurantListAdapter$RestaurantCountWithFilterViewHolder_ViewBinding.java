/*
 * Connects a RestaurantCountWithFilterViewHolder to its inflated row. The constructor stores the
 * title, filter button and empty-state view, and sends filter button taps to onBtnFilterClick.
 * unbind reverses this and rejects a second call.
 */
package com.prinelio.app.adapters;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prinelio.app.R;

public class DiscoveryRestaurantListAdapter$RestaurantCountWithFilterViewHolder_ViewBinding implements Unbinder {
  private DiscoveryRestaurantListAdapter.RestaurantCountWithFilterViewHolder target;

  private View clickedView;

  public DiscoveryRestaurantListAdapter$RestaurantCountWithFilterViewHolder_ViewBinding(
      DiscoveryRestaurantListAdapter.RestaurantCountWithFilterViewHolder target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.d(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // The filter button is fetched once for two uses: as the btnFilter field and as the click
    // source kept in clickedView for unbind.
    view = Utils.findRequiredView(source, R.id.btn_filter, "field 'btnFilter' and method 'onBtnFilterClick'");
    target.btnFilter = Utils.a(view, R.id.btn_filter, "field 'btnFilter'", ImageButton.class);
    clickedView = view;
    // The debouncing listener ignores a tap that comes right after the previous one, so a double
    // tap opens the filter flow once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnFilterClick();
      }
    });
    // emptyView is bound after the click wiring; this order has no effect on the result.
    target.emptyView = Utils.findRequiredView(source, R.id.view_no_restaurants, "field 'emptyView'");
  }

  @Override
  public void unbind() {
    DiscoveryRestaurantListAdapter.RestaurantCountWithFilterViewHolder target = this.target;
    // target is nulled before the fields are cleared, so this check catches every repeat call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.btnFilter = null;
    target.emptyView = null;

    // Detaching the click listener stops the captured target from staying reachable through the
    // button.
    clickedView.setOnClickListener(null);
    clickedView = null;
  }
}
