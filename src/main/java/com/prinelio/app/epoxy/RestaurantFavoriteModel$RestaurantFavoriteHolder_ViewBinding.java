/*
 * Connects a favorite-restaurant holder to its layout. The constructor finds ten child views of
 * source by id, checks their types and assigns them to the holder's fields, then loads the dot
 * separator string from the view's resources. Unbind clears the holder reference first and then
 * nulls every view field it set, so the holder no longer keeps the views alive; the dot string is
 * left in place. RestaurantFavoriteModel's holder reads these fields in bindFavorite, so they must
 * be set before that method runs.
 */
package com.prinelio.app.epoxy;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prinelio.app.R;

public class RestaurantFavoriteModel$RestaurantFavoriteHolder_ViewBinding implements Unbinder {
  private RestaurantFavoriteModel.RestaurantFavoriteHolder target;

  public RestaurantFavoriteModel$RestaurantFavoriteHolder_ViewBinding(
      RestaurantFavoriteModel.RestaurantFavoriteHolder target, View source) {
    this.target = target;

    // Every lookup throws if the id is missing from source or the view is not of the given class,
    // so a layout lacking any of these views fails here rather than later in bindFavorite.
    target.imgRestaurantLogo = Utils.findRequiredViewAsType(source, R.id.imgRestaurantLogo, "field 'imgRestaurantLogo'", ImageView.class);
    target.tvRestaurantName = Utils.findRequiredViewAsType(source, R.id.tvRestaurantName, "field 'tvRestaurantName'", TextView.class);
    target.btnFav = Utils.findRequiredViewAsType(source, R.id.btn_fav, "field 'btnFav'", ImageButton.class);
    target.tvRestaurantCuisines = Utils.findRequiredViewAsType(source, R.id.tv_restaurant_cuisines, "field 'tvRestaurantCuisines'", TextView.class);
    target.ratingBarRestaurant = Utils.findRequiredViewAsType(source, R.id.ratingBarRestaurant, "field 'ratingBarRestaurant'", RatingBar.class);
    target.tvNumReviews = Utils.findRequiredViewAsType(source, R.id.tv_num_reviews, "field 'tvNumReviews'", TextView.class);
    target.imgOnlineOrdering = Utils.findRequiredViewAsType(source, R.id.img_online_ordering, "field 'imgOnlineOrdering'", ImageView.class);
    // The field name differs from its layout id: the imgOnlinePayment view is stored in
    // imgCreditCard.
    target.imgCreditCard = Utils.findRequiredViewAsType(source, R.id.imgOnlinePayment, "field 'imgCreditCard'", ImageView.class);
    // Plain View lookup with no cast, since the holder only sets a click listener on it.
    target.viewRestaurant = Utils.findRequiredView(source, R.id.card_restaurant, "field 'viewRestaurant'");
    target.progressFav = Utils.findRequiredViewAsType(source, R.id.progress_fav, "field 'progressFav'", ProgressBar.class);

    Context context = source.getContext();
    Resources res = context.getResources();
    // Separator placed between cuisine names in bindFavorite.
    target.dot = res.getString(R.string.dot);
  }

  @Override
  public void unbind() {
    RestaurantFavoriteModel.RestaurantFavoriteHolder target = this.target;
    // Guards against unbinding twice; target is null only after an earlier unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgRestaurantLogo = null;
    target.tvRestaurantName = null;
    target.btnFav = null;
    target.tvRestaurantCuisines = null;
    target.ratingBarRestaurant = null;
    target.tvNumReviews = null;
    target.imgOnlineOrdering = null;
    target.imgCreditCard = null;
    target.viewRestaurant = null;
    target.progressFav = null;
  }
}
