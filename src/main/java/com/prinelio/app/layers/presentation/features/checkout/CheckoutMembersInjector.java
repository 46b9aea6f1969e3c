package com.prinelio.app.layers.presentation.features.checkout;

import app.order.UserProfileCall;

/**
 * Writes CheckoutFragment fields directly. They must stay non-private and non-final.
 */
public final class CheckoutMembersInjector {
  public static void injectSecondaryDependency(CheckoutFragment instance, UserProfileCall userProfile) {
    instance.getUserProfile = userProfile;
  }

  public static void injectPresenter(CheckoutFragment instance, CheckoutPresenter presenter) {
    instance.presenter = presenter;
  }
}
