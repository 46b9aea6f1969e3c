/*
 * Binds ScannedMenuPagerActivity's pager, page counter and toolbar to required views in the
 * layout. unbind nulls the three fields once and throws on a second call.
 */
package com.prinelio.app.views.activities;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prinelio.app.R;
import com.prinelio.app.views.custom.HackyViewPager;

public class ScannedMenuPagerActivity_ViewBinding implements Unbinder {
  private ScannedMenuPagerActivity target;

  public ScannedMenuPagerActivity_ViewBinding(ScannedMenuPagerActivity target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException if the id is missing or the view has another class,
    // naming the field from the quoted text.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", HackyViewPager.class);
    target.tvPagesCount = Utils.findRequiredViewAsType(source, R.id.tv_pages_count, "field 'tvPagesCount'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    ScannedMenuPagerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.tvPagesCount = null;
    target.toolbar = null;
  }
}
