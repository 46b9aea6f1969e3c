/*
 * Connects the discovery fragment's three views: the constructor looks them up in the inflated
 * root and writes them into the fragment's fields, and unbind clears them again.
 */
package com.prinelio.app.views.fragments;

import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prinelio.app.R;
import com.google.android.material.appbar.AppBarLayout;

public class DiscoveryDeliveryFragment_ViewBinding implements Unbinder {
  private DiscoveryDeliveryFragment target;

  public DiscoveryDeliveryFragment_ViewBinding(DiscoveryDeliveryFragment target, View source) {
    this.target = target;

    // The header is looked up as optional, so it stays null when the layout lacks it; the list and
    // progress bar are required.
    target.appBarLayout = Utils.findOptionalViewAsType(source, R.id.layout_home_header, "field 'appBarLayout'", AppBarLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    DiscoveryDeliveryFragment target = this.target;
    // A second unbind throws, because the first call clears the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.appBarLayout = null;
    target.recyclerView = null;
    target.progressBar = null;
  }
}
