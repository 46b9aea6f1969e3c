/*
 * Binds ScannedMenuActivity's white toolbar and recycler view and reads one spacing dimension from
 * resources; unbind clears the two view fields and may run only once.
 */
package com.prinelio.app.views.activities;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prinelio.app.R;

public class ScannedMenuActivity_ViewBinding implements Unbinder {
  private ScannedMenuActivity target;

  public ScannedMenuActivity_ViewBinding(ScannedMenuActivity target, View source) {
    this.target = target;

    target.toolbarWhite = Utils.findRequiredViewAsType(source, R.id.toolbar_white, "field 'toolbarWhite'", Toolbar.class);
    target.rvScannedMenu = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'rvScannedMenu'", RecyclerView.class);

    Context context = source.getContext();
    Resources res = context.getResources();
    // getDimensionPixelSize converts the dimension to whole pixels for the current density,
    // rounding and never returning 0 for a non-zero size; for instance, a 4dp value at density 2.0
    // would give 8.
    target.spacing = res.getDimensionPixelSize(R.dimen.spacing_half);
  }

  @Override
  public void unbind() {
    ScannedMenuActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The spacing field is left as is; only view references are cleared below.
    this.target = null;

    target.toolbarWhite = null;
    target.rvScannedMenu = null;
  }
}
