/*
 * Static setter that writes a BasketPresenter straight into a BasketFragment field.
 */
package com.prinelio.app.layers.presentation.features.basket.v2;

import com.prinelio.app.layers.presentation.features.basket.BasketPresenter;

public final class BasketFragmentMembersInjector {
  /**
   * Assigns the field directly, so BasketFragment must keep presenter visible to this package.
   */
  public static void injectPresenter(BasketFragment instance, BasketPresenter presenter) {
    instance.presenter = presenter;
  }
}
