/*
 * Writes the given DeepLinksPresenter directly into a DeepLinksActivity's deepLinksPresenter
 * field.
 */
package com.prinelio.app.layers.presentation.features.deeplinking;

public final class DeepLinksInjection {

  public static void injectPresenter(DeepLinksActivity instance, DeepLinksPresenter presenter) {
    instance.deepLinksPresenter = presenter;
  }
}
