/*
 * Assigns the given GuestSessionProvider, passed as presenter, to a DeepLinkFragment's guestLogin
 * field.
 */
package com.prinelio.app.layers.presentation.features.deeplinking;

import app.user.session.GuestSessionProvider;

public final class DeepLinksPresenterInjection {

  public static void injectPresenter(DeepLinkFragment instance, GuestSessionProvider presenter) {
    instance.guestLogin = presenter;
  }
}
