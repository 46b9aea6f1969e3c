/*
 * Wires NotificationsFragment's bound fields to views inside the given root when ButterKnife binds
 * it, and nulls them all again on unbind.
 */
package com.prinelio.app.views.fragments;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prinelio.app.R;

public class NotificationsFragment_ViewBinding implements Unbinder {
  private NotificationsFragment target;

  public NotificationsFragment_ViewBinding(NotificationsFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.d(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.progressBar = Utils.d(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.tvEmptyView = Utils.d(source, R.id.tv_empty_view, "field 'tvEmptyView'", TextView.class);
    target.containerLayout = Utils.d(source, R.id.container_layout, "field 'containerLayout'", CoordinatorLayout.class);
    target.emptyView = Utils.findRequiredView(source, R.id.empty_view_notifications, "field 'emptyView'");
  }

  @Override
  public void unbind() {
    NotificationsFragment target = this.target;
    // Unbinding twice throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.progressBar = null;
    target.tvEmptyView = null;
    target.containerLayout = null;
    target.emptyView = null;
  }
}
