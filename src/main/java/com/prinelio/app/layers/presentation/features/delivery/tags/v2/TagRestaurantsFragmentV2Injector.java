/*
 * Declares the component method that injects a TagRestaurantsFragmentV2's dependencies.
 */
package com.prinelio.app.layers.presentation.features.delivery.tags.v2;

public interface TagRestaurantsFragmentV2Injector {
  void injectTagRestaurantsFragmentV2(TagRestaurantsFragmentV2 fragment);
}
