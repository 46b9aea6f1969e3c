/*
 * Binding class for the restaurant row holder: its constructor looks up the logo ImageView by id
 * img_logo, and its unbind starts by rejecting a binding whose target is already null.
 */
package com.prinelio.app.adapters;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prinelio.app.R;

public class RestaurantsRecyclerAdapter$RestaurantViewHolder_ViewBinding implements Unbinder {
  private RestaurantsRecyclerAdapter$RestaurantViewHolder target;

  public RestaurantsRecyclerAdapter$RestaurantViewHolder_ViewBinding(
      RestaurantsRecyclerAdapter$RestaurantViewHolder target, View source) {
    // findRequiredViewAsType throws, naming field imgLogo, when the layout lacks img_logo or that
    // view is not an ImageView.
    ImageView imgLogo = Utils.findRequiredViewAsType(source, R.id.img_logo, "field 'imgLogo'", ImageView.class);
    throw null;
  }

  @Override
  public void unbind() {
    RestaurantsRecyclerAdapter$RestaurantViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    throw null;
  }
}
