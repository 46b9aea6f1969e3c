package com.prinelio.app.layers.presentation.features.checkout;

/**
 * Called at most once per CheckoutFragment, from CheckoutBaseFragment.
 */
public interface CheckoutFragmentInjector {
  void inject(CheckoutFragment fragment);
}
