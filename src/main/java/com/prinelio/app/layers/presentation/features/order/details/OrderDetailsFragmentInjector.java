package com.prinelio.app.layers.presentation.features.order.details;

/**
 * Lets the fragment component inject an OrderDetailsFragment;
 * BaseOrderDetailsFragment.injectIfNeeded casts its component to this type.
 */
public interface OrderDetailsFragmentInjector {
  void injectFragment(OrderDetailsFragment fragment);
}
