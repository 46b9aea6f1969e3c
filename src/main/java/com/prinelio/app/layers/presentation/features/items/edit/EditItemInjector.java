package com.prinelio.app.layers.presentation.features.items.edit;

/**
 * The component returned by generatedComponent must implement this interface, or the cast in inject fails.
 */
public interface EditItemInjector {
  void injectEditItemActivity(EditItemActivity editItemActivity);
}
