/*
 * Single inject entry point that BasketBaseFragment casts its component to, for BasketFragment.
 */
package com.prinelio.app.layers.presentation.features.basket.v2;

public interface BasketFragmentInjector {
  void inject(BasketFragment fragment);
}
