/*
 * Binds a MenuHeaderViewHolder. The scanned-menu button is stored on the holder and also gets a
 * debounced listener that calls onScannedMenuClicked. The online-order border is looked up as a
 * plain View, and a spacing size and the no-scanned-menu label are read from resources. unbind
 * nulls both view fields, removes the listener and throws on a second call.
 */
package com.prinelio.app.adapters;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.Button;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prinelio.app.R;

public class RestaurantMenuRecyclerAdapter$MenuHeaderViewHolder_ViewBinding implements Unbinder {
  private RestaurantMenuRecyclerAdapter.MenuHeaderViewHolder target;

  private View clickView;

  @UiThread
  public RestaurantMenuRecyclerAdapter$MenuHeaderViewHolder_ViewBinding(final RestaurantMenuRecyclerAdapter.MenuHeaderViewHolder target,
      View source) {
    this.target = target;

    View view;
    // One lookup serves both uses: findRequiredView fetches the view, castView checks that it is a
    // Button for the field, and the same reference stays in view for the listener below.
    target.btnScannedMenu = Utils.castView(view = Utils.findRequiredView(source, R.id.btn_scanned_menu, "field 'btnScannedMenu' and method 'onScannedMenuClicked'"), R.id.btn_scanned_menu, "field 'btnScannedMenu'", Button.class);
    clickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onScannedMenuClicked(p0);
      }
    });
    target.viewOnlineOrder = Utils.findRequiredView(source, R.id.border_online_menu, "field 'viewOnlineOrder'");

    Context context = source.getContext();
    Resources res = context.getResources();
    // Resources are read after all views are found, so a missing view fails the bind before any
    // resource is read.
    target.dimenSpacing = res.getDimensionPixelSize(R.dimen.spacing_2x);
    target.strNoScanned = res.getString(R.string.label_no_scanned_menu);
  }

  @Override
  public void unbind() {
    RestaurantMenuRecyclerAdapter.MenuHeaderViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnScannedMenu = null;
    target.viewOnlineOrder = null;

    clickView.setOnClickListener(null);
    clickView = null;
  }
}
