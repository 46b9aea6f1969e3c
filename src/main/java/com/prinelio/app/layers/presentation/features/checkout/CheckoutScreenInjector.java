/*
 * Inject entry point that CheckoutScreenBaseFragment casts its component to, for
 * SelectCreditCardBottomFragment.
 */
package com.prinelio.app.layers.presentation.features.checkout;

public interface CheckoutScreenInjector {
  void inject(SelectCreditCardBottomFragment fragment);
}
