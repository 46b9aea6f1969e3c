/*
 * Connects the views of ChooseRestaurantFragment's layout to its fields: the constructor fills
 * toolbar, recyclerView, progressBar and mainLayout from the given root view, and unbind sets them
 * back to null.
 */
package com.prinelio.app.views.fragments;

import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prinelio.app.R;

public class ChooseRestaurantFragment_ViewBinding implements Unbinder {
  private ChooseRestaurantFragment target;

  public ChooseRestaurantFragment_ViewBinding(ChooseRestaurantFragment target, View source) {
    this.target = target;

    target.toolbar = Utils.d(source, R.id.toolbar_white, "field 'toolbar'", Toolbar.class);
    target.recyclerView = Utils.d(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.progressBar = Utils.d(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.mainLayout = Utils.d(source, R.id.constraint_layout, "field 'mainLayout'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    ChooseRestaurantFragment target = this.target;
    // A second call to unbind fails with IllegalStateException, because target was cleared on the
    // first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.recyclerView = null;
    target.progressBar = null;
    target.mainLayout = null;
  }
}
