/*
 * Binds the delivery city holder's tvCity field to the text1 view of its row and clears it again
 * on unbind. The holder's constructor reaches this class through ButterKnife.bind, so the field is
 * set before any bind call.
 */
package com.prinelio.app.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prinelio.app.R;

public class CitiesRecyclerAdapter$DeliveryCitiesViewHolder_ViewBinding implements Unbinder {
  private CitiesRecyclerAdapter.DeliveryCitiesViewHolder target;

  @UiThread
  public CitiesRecyclerAdapter$DeliveryCitiesViewHolder_ViewBinding(
      CitiesRecyclerAdapter.DeliveryCitiesViewHolder target, View source) {
    // Kept so unbind can later null the holder's view field.
    this.target = target;

    target.tvCity = Utils.findRequiredViewAsType(source, R.id.text1, "field 'tvCity'", TextView.class);
  }

  @Override
  public void unbind() {
    CitiesRecyclerAdapter.DeliveryCitiesViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference first makes a second unbind throw instead of running twice.
    this.target = null;

    target.tvCity = null;
  }
}
