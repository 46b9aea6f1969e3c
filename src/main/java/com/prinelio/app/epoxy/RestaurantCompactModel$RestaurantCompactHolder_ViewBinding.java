/*
 * Wires a compact restaurant holder to its layout. The constructor finds six child views of source
 * by id, casts five of them to their expected types and stores them on the target holder. It then
 * reads a small corner size from the view's resources. Unbind may run only once after
 * construction: it drops the holder reference and nulls the view fields, while the corners value
 * stays on the holder.
 */
package com.prinelio.app.epoxy;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prinelio.app.R;

public class RestaurantCompactModel$RestaurantCompactHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled in; it becomes null after unbind, which is how a second unbind call is
   * detected.
   */
  private RestaurantCompactModel.RestaurantCompactHolder target;

  public RestaurantCompactModel$RestaurantCompactHolder_ViewBinding(
      RestaurantCompactModel.RestaurantCompactHolder target, View source) {
    this.target = target;

    // Each required lookup throws if source has no view with that id or the view has the wrong
    // class, so the layout must contain every one of these ids.
    target.imgRestaurant = Utils.findRequiredViewAsType(source, R.id.img_restaurant, "field 'imgRestaurant'", ImageView.class);
    target.imgRestaurantLogo = Utils.findRequiredViewAsType(source, R.id.imgRestaurantLogo, "field 'imgRestaurantLogo'", ImageView.class);
    target.tvRestaurantName = Utils.findRequiredViewAsType(source, R.id.tvRestaurantName, "field 'tvRestaurantName'", TextView.class);
    target.ratingBarRestaurant = Utils.findRequiredViewAsType(source, R.id.ratingBarRestaurant, "field 'ratingBarRestaurant'", RatingBar.class);
    target.tvNumReviews = Utils.findRequiredViewAsType(source, R.id.tv_num_reviews, "field 'tvNumReviews'", TextView.class);
    target.restaurant = Utils.findRequiredView(source, R.id.card_restaurant, "field 'restaurant'");

    Context context = source.getContext();
    Resources res = context.getResources();
    // The dimension is converted to whole pixels for the current screen density.
    target.corners = res.getDimensionPixelSize(R.dimen.corners_small);
  }

  @Override
  public void unbind() {
    RestaurantCompactModel.RestaurantCompactHolder target = this.target;
    // A second call fails fast instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgRestaurant = null;
    target.imgRestaurantLogo = null;
    target.tvRestaurantName = null;
    target.ratingBarRestaurant = null;
    target.tvNumReviews = null;
    target.restaurant = null;
  }
}
