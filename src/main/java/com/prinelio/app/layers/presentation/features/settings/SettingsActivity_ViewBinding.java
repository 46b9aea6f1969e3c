/*
 * Binds the settings screen's white toolbar from the inflated layout into its activity field, and
 * clears that field again on unbind.
 */
package com.prinelio.app.layers.presentation.features.settings;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prinelio.app.R;

public class SettingsActivity_ViewBinding implements Unbinder {
  private SettingsActivity target;

  public SettingsActivity_ViewBinding(SettingsActivity target, View source) {
    this.target = target;

    target.toolbarWhite = Utils.findRequiredViewAsType(source, R.id.toolbar_white, "field 'toolbarWhite'", Toolbar.class);
  }

  @Override
  public void unbind() {
    // Nulling this.target before clearing fields makes a second unbind call hit the null check and
    // throw.
    SettingsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarWhite = null;
  }
}
