/*
 * Injection entry point that fills the dependencies of an AllRestaurantsFragment.
 */
package com.prinelio.app.layers.presentation.features.allRestaurants;

public interface AllRestaurantsEntryPoint {
  void inject(AllRestaurantsFragment injectedAllRestaurantsFragment);
}
