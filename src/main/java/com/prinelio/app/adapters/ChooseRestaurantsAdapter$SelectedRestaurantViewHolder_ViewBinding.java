/*
 * Implements ButterKnife's Unbinder for ChooseRestaurantsAdapter's SelectedRestaurantViewHolder.
 * The constructor looks up a required ImageView with id img_logo, and unbind throws
 * IllegalStateException when target is null.
 */
package com.prinelio.app.adapters;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prinelio.app.R;

public class ChooseRestaurantsAdapter$SelectedRestaurantViewHolder_ViewBinding implements Unbinder {
  private ChooseRestaurantsAdapter.SelectedRestaurantViewHolder target;

  public ChooseRestaurantsAdapter$SelectedRestaurantViewHolder_ViewBinding(
      ChooseRestaurantsAdapter.SelectedRestaurantViewHolder target, View source) {
    ImageView imgLogo = Utils.findRequiredViewAsType(source, R.id.img_logo, "field 'imgLogo'", ImageView.class);
    throw null;
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    throw null;
  }
}
