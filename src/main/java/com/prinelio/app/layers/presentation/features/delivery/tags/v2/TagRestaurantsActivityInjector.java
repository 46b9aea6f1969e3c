/*
 * Declares the component method that injects a TagRestaurantsActivity's dependencies.
 */
package com.prinelio.app.layers.presentation.features.delivery.tags.v2;

public interface TagRestaurantsActivityInjector {
  void injectTagRestaurantsActivity(TagRestaurantsActivity activity);
}
