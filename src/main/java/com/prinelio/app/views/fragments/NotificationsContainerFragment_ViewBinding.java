/*
 * Connects NotificationsContainerFragment to its layout and resources: the constructor fills
 * tablayout and viewPager from the given root view and loads titles from the
 * notifications_sections string array, and unbind sets both view fields back to null.
 */
package com.prinelio.app.views.fragments;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prinelio.app.R;
import com.google.android.material.tabs.TabLayout;

public class NotificationsContainerFragment_ViewBinding implements Unbinder {
  private NotificationsContainerFragment target;

  public NotificationsContainerFragment_ViewBinding(NotificationsContainerFragment target,
      View source) {
    this.target = target;

    target.tablayout = Utils.d(source, R.id.tablayout, "field 'tablayout'", TabLayout.class);
    target.viewPager = Utils.d(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);

    Context context = source.getContext();
    Resources res = context.getResources();
    target.titles = res.getStringArray(R.array.notifications_sections);
  }

  @Override
  public void unbind() {
    NotificationsContainerFragment target = this.target;
    // A second unbind throws, since target was already cleared; titles is left in place.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tablayout = null;
    target.viewPager = null;
  }
}
