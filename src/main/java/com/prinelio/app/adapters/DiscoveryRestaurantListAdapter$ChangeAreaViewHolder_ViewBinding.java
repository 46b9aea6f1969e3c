/*
 * Connects a ChangeAreaViewHolder to its inflated row. The constructor looks up the label and area
 * button by resource id, stores them in the holder, and routes button taps to onAreaClick. unbind
 * undoes all of this and may run only once per binding.
 */
package com.prinelio.app.adapters;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prinelio.app.R;

public class DiscoveryRestaurantListAdapter$ChangeAreaViewHolder_ViewBinding implements Unbinder {
  private DiscoveryRestaurantListAdapter.ChangeAreaViewHolder target;

  private View clickedView;

  public DiscoveryRestaurantListAdapter$ChangeAreaViewHolder_ViewBinding(
      DiscoveryRestaurantListAdapter.ChangeAreaViewHolder target, View source) {
    this.target = target;

    View view;
    target.tvDeliverToLabel = Utils.d(source, R.id.tv_deliver_to_label, "field 'tvDeliverToLabel'", TextView.class);
    // The btn_area view is found once and serves both the btnArea field and the click listener. It
    // is also kept in clickedView so unbind can detach that listener later.
    view = Utils.findRequiredView(source, R.id.btn_area, "field 'btnArea' and method 'onAreaClick'");
    target.btnArea = Utils.a(view, R.id.btn_area, "field 'btnArea'", Button.class);
    clickedView = view;
    // Butterknife's debouncing listener ignores repeat clicks that arrive right after the first,
    // so a quick double tap reaches onAreaClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAreaClick();
      }
    });
  }

  @Override
  public void unbind() {
    DiscoveryRestaurantListAdapter.ChangeAreaViewHolder target = this.target;
    // A second unbind finds target already null and fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDeliverToLabel = null;
    target.btnArea = null;

    // Detaching the listener matters because the anonymous class captures target; otherwise the
    // view would keep the holder reachable.
    clickedView.setOnClickListener(null);
    clickedView = null;
  }
}
