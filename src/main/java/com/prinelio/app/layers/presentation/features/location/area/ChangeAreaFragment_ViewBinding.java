/*
 * Binds ChangeAreaFragment's list field to the RecyclerView in an inflated view, and clears that
 * field again on unbind, which may be called only once.
 */
package com.prinelio.app.layers.presentation.features.location.area;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prinelio.app.R;

public class ChangeAreaFragment_ViewBinding implements Unbinder {
  private ChangeAreaFragment target;

  public ChangeAreaFragment_ViewBinding(ChangeAreaFragment target, View source) {
    this.target = target;

    target.rvAreas = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'rvAreas'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ChangeAreaFragment target = this.target;
    // A second unbind() throws, because the target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvAreas = null;
  }
}
