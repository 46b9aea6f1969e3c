/*
 * Assigns the given search service to NearbyRestaurantsFragment's package-private
 * restaurantSearchService field.
 */
package app.fragments;

import domain2.RestaurantSearchService;

public final class NearbyFieldInjector {
  public static void injectPresenter(NearbyRestaurantsFragment fragment, RestaurantSearchService presenter) {
    fragment.restaurantSearchService = presenter;
  }
}
