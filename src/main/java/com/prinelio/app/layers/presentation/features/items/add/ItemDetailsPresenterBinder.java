package com.prinelio.app.layers.presentation.features.items.add;

public final class ItemDetailsPresenterBinder {
  /**
   * Binds the presenter to the view.
   *
   * @param view the view
   * @param presenter the presenter
   */
  public static void bindPresenter(ItemDetailsActivity view,
      AddItemPresenter presenter) {
    // Writes the field directly, so basketPresenter must stay visible to this package.
    view.basketPresenter = presenter;
  }
}
