/*
 * Sets InsightTagView's chipView to the Chip with id chip_view through ViewFinder.findViewAsType
 * and clears it on unbind. The target is nulled before the field, so a repeated unbind throws
 * IllegalStateException.
 */
package com.prinelio.app.views.custom;

import android.view.View;

import butterknife.Unbinder;

import com.prinelio.app.R;
import com.google.android.material.chip.Chip;

import viewbinding.ViewFinder;

public final class InsightTagView_ViewBinding implements Unbinder {
  private InsightTagView target;

  public InsightTagView_ViewBinding(InsightTagView target, View source) {
    this.target = target;

    target.chipView = ViewFinder.findViewAsType(source, R.id.chip_view, "field 'chipView'", Chip.class);
  }

  @Override
  public void unbind() {
    InsightTagView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.chipView = null;
  }
}
