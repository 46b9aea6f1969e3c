/*
 * Declares the one call that injects an OffersActivity instance.
 */
package com.prinelio.app.layers.presentation.features.delivery.offers;

public interface OffersActivityInjector {
  void injectOffersActivity(OffersActivity offersActivity);
}
