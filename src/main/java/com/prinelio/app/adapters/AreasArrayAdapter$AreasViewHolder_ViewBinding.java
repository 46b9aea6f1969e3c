/*
 * Implements ButterKnife's Unbinder for AreasArrayAdapter$AreasViewHolder. The constructor looks
 * up a required TextView with id text1 in the source view, and unbind first checks target,
 * throwing IllegalStateException when it is null.
 */
package com.prinelio.app.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prinelio.app.R;

public class AreasArrayAdapter$AreasViewHolder_ViewBinding implements Unbinder {
  private AreasArrayAdapter$AreasViewHolder target;

  public AreasArrayAdapter$AreasViewHolder_ViewBinding(AreasArrayAdapter$AreasViewHolder target,
      View source) {
    TextView tvArea = Utils.findRequiredViewAsType(source, R.id.text1, "field 'tvArea'", TextView.class);
    throw null;
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    throw null;
  }
}
