/*
 * Declares the one call that injects an OffersFragment.
 */
package com.prinelio.app.layers.presentation.features.delivery.offers;

public interface OffersFragmentInjector {
  void injectOffersFragment(OffersFragment offersFragment);
}
