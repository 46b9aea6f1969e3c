/*
 * Connects the search screen's auto-complete header to its See All button. The constructor finds
 * btnSeeAll and routes its clicks to the holder's onSeeAllClickButton, and unbind detaches that
 * listener, once only.
 */
package com.prinelio.app.adapters;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prinelio.app.R;

public class RestaurantsSearchAdapter$AutoCompleteHeaderViewHolder_ViewBinding implements Unbinder {
  private RestaurantsSearchAdapter.AutoCompleteHeaderViewHolder target;

  private View seeAllView;

  public RestaurantsSearchAdapter$AutoCompleteHeaderViewHolder_ViewBinding(
      final RestaurantsSearchAdapter.AutoCompleteHeaderViewHolder target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btnSeeAll, "method 'onSeeAllClickButton'");
    seeAllView = view;
    // DebouncingOnClickListener suppresses a rapid repeat click, so one tap yields one
    // onSeeAllClickButton call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSeeAllClickButton();
      }
    });
  }

  @Override
  public void unbind() {
    RestaurantsSearchAdapter.AutoCompleteHeaderViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Removing the listener drops the anonymous class's hold on the holder, so the released holder
    // is no longer reached through the button.
    seeAllView.setOnClickListener(null);
    seeAllView = null;
  }
}
