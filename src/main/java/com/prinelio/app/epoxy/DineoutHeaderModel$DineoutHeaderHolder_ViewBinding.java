/*
 * Looks up tv_dineout_header in the source view as a TextView. It keeps no target field, and
 * unbind throws IllegalStateException on every call.
 */
package com.prinelio.app.epoxy;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.prinelio.app.R;

import binding.ViewFinder;

public class DineoutHeaderModel$DineoutHeaderHolder_ViewBinding implements Unbinder {
  public DineoutHeaderModel$DineoutHeaderHolder_ViewBinding(DineoutHeaderModel$DineoutHeaderHolder holder, View source) {
    TextView tvDineoutHeader = ViewFinder.findViewAsType(source, R.id.tv_dineout_header, "field 'tvDineoutHeader'", TextView.class);
    throw null;
  }

  @Override
  public void unbind() {
    throw new IllegalStateException("Bindings already cleared.");
  }
}
