/*
 * Declares the one call that injects a SpecialOffersFragment.
 */
package com.prinelio.app.layers.presentation.features.delivery.special_offer;

public interface SpecialOffersFragmentInjector {
  void injectSpecialOffersFragment(SpecialOffersFragment specialOffersFragment);
}
