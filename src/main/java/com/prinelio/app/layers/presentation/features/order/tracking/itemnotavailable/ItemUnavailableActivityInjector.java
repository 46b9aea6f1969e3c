package com.prinelio.app.layers.presentation.features.order.tracking.itemnotavailable;

/**
 * The component returned by generatedComponent must implement this, or injectOnce fails its cast.
 */
public interface ItemUnavailableActivityInjector {
  void injectItemUnavailableActivity(ItemUnavailableActivity activity);
}
