/*
 * Assigns a RestaurantService to a RestaurantPickerFragment's presenterFactory field from outside
 * the fragment.
 */
package app.fragments;

import app.config.source.RestaurantService;

public final class ViewFieldInjector {
  public static void injectView(RestaurantPickerFragment restaurantPickerFragment, RestaurantService injectedField) {
    restaurantPickerFragment.presenterFactory = injectedField; // Type: RestaurantService
  }
}
