/*
 * Declares the injection hook that supplies ItemDetailsActivity with its dependencies.
 */
package com.prinelio.app.layers.presentation.features.items.add;

public interface ItemDetailsInjector {
  void inject(ItemDetailsActivity injectable);
}
