/*
 * Declares the chained setters for a restaurant offer model: an id, the restaurant, and two
 * callbacks, one that takes a String and one that takes no argument.
 */
package com.prinelio.app.epoxy;

import com.prinelio.datasource.remote.model.restaurant.Restaurant;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public interface RestaurantOfferModelBuilder {

  RestaurantOfferModelBuilder id(CharSequence key);

  RestaurantOfferModelBuilder restaurant(Restaurant restaurant);

  RestaurantOfferModelBuilder onPrinelioClick(Function1<? super String, Unit> onPrinelioClick);

  RestaurantOfferModelBuilder onCallAnyWay(Function0<Unit> onCallAnyWay);
}
