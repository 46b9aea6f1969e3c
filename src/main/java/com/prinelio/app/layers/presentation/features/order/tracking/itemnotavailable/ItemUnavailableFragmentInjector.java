package com.prinelio.app.layers.presentation.features.order.tracking.itemnotavailable;

/**
 * The fragment's generated component must implement this, or the cast fails.
 */
public interface ItemUnavailableFragmentInjector {
  void injectItemUnavailableFragment(ItemUnavailableFragment fragment);
}
