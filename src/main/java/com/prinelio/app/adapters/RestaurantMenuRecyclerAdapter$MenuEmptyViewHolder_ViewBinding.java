/*
 * Binds a MenuEmptyViewHolder. It finds the request-count TextView, sends clicks on the request
 * button to the holder's onRequestMenuClicked, and loads the format string the holder fills when
 * it binds. unbind clears the view field, detaches the click listener and throws if called a
 * second time.
 */
package com.prinelio.app.adapters;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prinelio.app.R;

public class RestaurantMenuRecyclerAdapter$MenuEmptyViewHolder_ViewBinding implements Unbinder {
  private RestaurantMenuRecyclerAdapter.MenuEmptyViewHolder target;

  private View clickView;

  @UiThread
  public RestaurantMenuRecyclerAdapter$MenuEmptyViewHolder_ViewBinding(final RestaurantMenuRecyclerAdapter.MenuEmptyViewHolder target,
      View source) {
    this.target = target;

    target.tvMenuRequests = Utils.findRequiredViewAsType(source, R.id.tv_requests_count, "field 'tvMenuRequests'", TextView.class);
    View view;
    // The button is needed only for its click, so it is kept in clickView rather than on the
    // holder, which lets unbind remove the listener later.
    clickView = view = Utils.findRequiredView(source, R.id.btnRequestMenu, "method 'onRequestMenuClicked'");
    // ButterKnife's DebouncingOnClickListener ignores a click that arrives before the previous one
    // has been handled, so a quick double tap sends a single request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRequestMenuClicked(p0);
      }
    });

    Context context = source.getContext();
    Resources res = context.getResources();
    target.strMenuRequests = res.getString(R.string.label_menu_requests_num);
  }

  @Override
  public void unbind() {
    RestaurantMenuRecyclerAdapter.MenuEmptyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMenuRequests = null;

    // Detaching the listener drops the anonymous listener's reference to the holder along with the
    // view.
    clickView.setOnClickListener(null);
    clickView = null;
  }
}
