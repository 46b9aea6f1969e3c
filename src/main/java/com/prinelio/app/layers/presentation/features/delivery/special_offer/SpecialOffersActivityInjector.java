/*
 * Declares the one call that injects a SpecialOffersActivity.
 */
package com.prinelio.app.layers.presentation.features.delivery.special_offer;

public interface SpecialOffersActivityInjector {
  void injectSpecialOffersActivity(SpecialOffersActivity specialOffersActivity);
}
