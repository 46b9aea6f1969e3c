/*
 * Assigns the given BasketPresenter2 to the restaurant activity's restaurantService field,
 * replacing any earlier value.
 */
package com.prinelio.app.views.activities;

import app.presenter.BasketPresenter2;

public final class RestaurantInjector {
  public static void inject(RestaurantActivity instance, BasketPresenter2 restaurantService) {
    instance.restaurantService = restaurantService;
  }
}
