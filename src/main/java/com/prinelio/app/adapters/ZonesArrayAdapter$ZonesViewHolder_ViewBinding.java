/*
 * Looks up view text1 in the source as a required TextView, which ButterKnife reports as field
 * 'tvZone' if it is missing. unbind checks the stored target first and throws
 * IllegalStateException when it is null.
 */
package com.prinelio.app.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prinelio.app.R;

public class ZonesArrayAdapter$ZonesViewHolder_ViewBinding implements Unbinder {
  private ZonesArrayAdapter$ZonesViewHolder target;

  public ZonesArrayAdapter$ZonesViewHolder_ViewBinding(ZonesArrayAdapter$ZonesViewHolder target, View source) {
    Utils.findRequiredViewAsType(source, R.id.text1, "field 'tvZone'", TextView.class);
    throw null;
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    throw null;
  }
}
