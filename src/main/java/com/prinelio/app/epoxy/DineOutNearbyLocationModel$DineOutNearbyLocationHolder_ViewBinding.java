/*
 * Binds the turn-on-location button of a DineOutNearbyLocationHolder from its row view by id.
 * unbind drops that reference and throws if called again.
 */
package com.prinelio.app.epoxy;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;

import com.prinelio.app.R;

import binding.ViewFinder;

public class DineOutNearbyLocationModel$DineOutNearbyLocationHolder_ViewBinding implements Unbinder {
  private DineOutNearbyLocationModel.DineOutNearbyLocationHolder target;

  public DineOutNearbyLocationModel$DineOutNearbyLocationHolder_ViewBinding(DineOutNearbyLocationModel.DineOutNearbyLocationHolder target,
      View source) {
    this.target = target;

    target.btnTurnLocationOn = ViewFinder.findViewAsType(source, R.id.btn_turn_location_on, "field 'btnTurnLocationOn'", Button.class);
  }

  @Override
  public void unbind() {
    DineOutNearbyLocationModel.DineOutNearbyLocationHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field so repeated unbind calls fail fast.
    this.target = null;

    target.btnTurnLocationOn = null;
  }
}
