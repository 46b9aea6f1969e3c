/*
 * Declares the component method that injects a TagRestaurantsFragment's dependencies.
 */
package com.prinelio.app.layers.presentation.features.delivery.tags.v1;

public interface TagRestaurantsFragmentInjector {
  void injectTagRestaurantsFragment(TagRestaurantsFragment fragment);
}
