package com.prinelio.app.layers.presentation.features.order.tracking.itemnotavailable;

/**
 * The component returned by z4 must implement this, or injectOnce fails its cast.
 */
public interface ItemUnavailableActivityInjector {
  void injectItemUnavailableActivity(ItemUnavailableActivity activity);
}
