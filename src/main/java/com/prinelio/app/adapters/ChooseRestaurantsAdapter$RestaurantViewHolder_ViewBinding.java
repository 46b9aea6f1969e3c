/*
 * Binds the restaurant row holder's logo ImageView and name TextView for ButterKnife, writing them
 * into the holder's fields, and clears those fields on unbind.
 */
package com.prinelio.app.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prinelio.app.R;

public class ChooseRestaurantsAdapter$RestaurantViewHolder_ViewBinding implements Unbinder {
  private ChooseRestaurantsAdapter.RestaurantViewHolder target;

  public ChooseRestaurantsAdapter$RestaurantViewHolder_ViewBinding(
      ChooseRestaurantsAdapter.RestaurantViewHolder target, View source) {
    this.target = target;

    target.imgLogo = Utils.findRequiredViewAsType(source, R.id.img_logo, "field 'imgLogo'", ImageView.class);
    target.tvRestaurantName = Utils.findRequiredViewAsType(source, R.id.tv_restaurant_name, "field 'tvRestaurantName'", TextView.class);
  }

  @Override
  public void unbind() {
    ChooseRestaurantsAdapter.RestaurantViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind throw at the check above instead of clearing
    // the fields twice.
    this.target = null;

    target.imgLogo = null;
    target.tvRestaurantName = null;
  }
}
