/*
 * Assigns the given presenter to the activity's package-visible basketItemPresenter field.
 */
package com.prinelio.app.layers.presentation.features.items.edit;

public final class EditItemPresenterInjector {
  public static void injectPresenter(EditItemActivity instance,
      EditBasketItemPresenter presenter) {
    instance.basketItemPresenter = presenter;
  }
}
