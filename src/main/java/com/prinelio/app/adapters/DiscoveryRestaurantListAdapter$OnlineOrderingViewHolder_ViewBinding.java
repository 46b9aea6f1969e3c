/*
 * Connects an OnlineOrderingViewHolder to its inflated row. The constructor stores the switch, the
 * two text views, the icon and the two container views in the holder, then wires taps on the
 * online-ordering label to onOnlineOrderingClicked. unbind clears every stored field and the
 * listener, and throws if it is called again after bindings were cleared.
 */
package com.prinelio.app.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.i0;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prinelio.app.R;

public class DiscoveryRestaurantListAdapter$OnlineOrderingViewHolder_ViewBinding implements Unbinder {
  private DiscoveryRestaurantListAdapter.OnlineOrderingViewHolder target;

  private View clickedView;

  public DiscoveryRestaurantListAdapter$OnlineOrderingViewHolder_ViewBinding(
      DiscoveryRestaurantListAdapter.OnlineOrderingViewHolder target, View source) {
    this.target = target;

    View view;
    target.switchOrderOnline = Utils.d(source, R.id.switch_order_online, "field 'switchOrderOnline'", i0.class);
    target.tvNoOnlineOrder = Utils.d(source, R.id.tv_no_online_order, "field 'tvNoOnlineOrder'", TextView.class);
    target.tvFOPMessage = Utils.d(source, R.id.tv_fop_message, "field 'tvFOPMessage'", TextView.class);
    target.imgFOPIcon = Utils.d(source, R.id.img_fop_icon, "field 'imgFOPIcon'", ImageView.class);
    target.viewOnlineOrder = Utils.findRequiredView(source, R.id.layout_order_toggle, "field 'viewOnlineOrder'");
    target.viewFOP = Utils.findRequiredView(source, R.id.layout_fop, "field 'viewFOP'");
    // tv_online_ordering is looked up only for its click and never stored in the holder.
    // clickedView is therefore the only reference unbind has for removing the listener.
    view = Utils.findRequiredView(source, R.id.tv_online_ordering, "method 'onOnlineOrderingClicked'");
    clickedView = view;
    // The debouncing listener drops a repeat tap that follows the first too closely, so the switch
    // is not clicked twice by one fast double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOnlineOrderingClicked();
      }
    });
  }

  @Override
  public void unbind() {
    DiscoveryRestaurantListAdapter.OnlineOrderingViewHolder target = this.target;
    // Clearing target first means any later unbind call hits this check instead of nulling fields
    // on a released holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.switchOrderOnline = null;
    target.tvNoOnlineOrder = null;
    target.tvFOPMessage = null;
    target.imgFOPIcon = null;
    target.viewOnlineOrder = null;
    target.viewFOP = null;

    // Removing the listener drops the anonymous class, which holds the captured target, from the
    // view.
    clickedView.setOnClickListener(null);
    clickedView = null;
  }
}
