/*
 * Declares the chained setters for CallRestaurantHasOfferEpoxyModel, which implements each one by
 * storing the value and returning itself so that calls can be chained.
 */
package com.prinelio.app.epoxy;

import com.prinelio.datasource.remote.model.restaurant.Restaurant;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public interface CallRestaurantHasOfferModelBuilder {

  CallRestaurantHasOfferModelBuilder onGetOffer(Function0<Unit> onGetOffer);

  CallRestaurantHasOfferModelBuilder onPromoClick(Function1<? super String, Unit> onPromoClick);

  CallRestaurantHasOfferModelBuilder id(CharSequence key);

  CallRestaurantHasOfferModelBuilder restaurant(Restaurant restaurant);

  /**
   * The callback receives a String argument and returns Unit, the Kotlin function shape.
   */
  CallRestaurantHasOfferModelBuilder onPrinelioClick(
      Function1<? super String, Unit> onPrinelioClick);

  CallRestaurantHasOfferModelBuilder onCallAnyWay(Function0<Unit> onCallAnyWay);
}
