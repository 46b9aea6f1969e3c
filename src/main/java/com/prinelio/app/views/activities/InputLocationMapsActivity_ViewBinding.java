/*
 * Extends the maps binding. The super constructor binds the toolbar first, and then layoutMain is
 * bound. unbind clears layoutMain before delegating to the parent, whose own guard also throws on
 * a repeated call.
 */
package com.prinelio.app.views.activities;

import android.view.View;
import android.widget.RelativeLayout;

import com.prinelio.app.R;

import viewbinding.ViewFinder;

public final class InputLocationMapsActivity_ViewBinding extends MapsActivity_ViewBinding {

  /**
   * Kept apart from the parent's target so that each level can detect a repeated unbind on its
   * own.
   */
  private InputLocationMapsActivity target2;

  public InputLocationMapsActivity_ViewBinding(InputLocationMapsActivity target2, View source) {
    super(target2, source);

    this.target2 = target2;

    target2.layoutMain = ViewFinder.findRequiredViewAsType(source, R.id.layout_main, "field 'layoutMain'",
        RelativeLayout.class);
  }

  @Override
  public void unbind() {
    InputLocationMapsActivity target2 = this.target2;
    if (target2 == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target2 = null;

    target2.layoutMain = null;

    super.unbind();
  }
}
