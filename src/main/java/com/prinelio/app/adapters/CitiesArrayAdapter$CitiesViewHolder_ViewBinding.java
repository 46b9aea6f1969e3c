/*
 * Butter Knife binding for the cities array holder, implementing Unbinder; its constructor looks
 * up the required text view in the row view passed as source.
 */
package com.prinelio.app.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prinelio.app.R;

public class CitiesArrayAdapter$CitiesViewHolder_ViewBinding implements Unbinder {
  private CitiesArrayAdapter$CitiesViewHolder target;

  @UiThread
  public CitiesArrayAdapter$CitiesViewHolder_ViewBinding(
      CitiesArrayAdapter$CitiesViewHolder target, View source) {
    // The holder has no field to receive the bound view.
    TextView cityView = Utils.findRequiredViewAsType(source, R.id.text1, "field 'tvCity'", TextView.class);
    throw null;
  }

  @Override
  public void unbind() {
    // A null target means the bindings were already cleared, so a second unbind fails at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    throw null;
  }
}
