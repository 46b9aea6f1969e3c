/*
 * Looks up the restaurant row's container, logo and name views inside the given root view and
 * stores them in the holder's fields. unbind clears those fields again. Each lookup uses
 * findRequiredViewAsType, so a missing id or a view of the wrong class throws during construction
 * instead of leaving a null field for later code to trip over.
 */
package com.prinelio.app.epoxy;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prinelio.app.R;

public class RestaurantSmallModel$RestaurantSmallHolder_ViewBinding implements Unbinder {
  private RestaurantSmallModel.RestaurantSmallHolder target;

  public RestaurantSmallModel$RestaurantSmallHolder_ViewBinding(
      RestaurantSmallModel.RestaurantSmallHolder target, View source) {
    this.target = target;

    target.restaurant = Utils.findRequiredViewAsType(source, R.id.restaurant, "field 'restaurant'", ConstraintLayout.class);
    target.imgRestaurantLogo = Utils.findRequiredViewAsType(source, R.id.imgRestaurantLogo, "field 'imgRestaurantLogo'", ImageView.class);
    target.tvRestaurantName = Utils.findRequiredViewAsType(source, R.id.tvRestaurantName, "field 'tvRestaurantName'", TextView.class);
  }

  @Override
  public void unbind() {
    RestaurantSmallModel.RestaurantSmallHolder target = this.target;
    // Only one unbind per binding is allowed; a second call finds target already null and throws
    // instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.restaurant = null;
    target.imgRestaurantLogo = null;
    target.tvRestaurantName = null;
  }
}
