/*
 * Sets a forgot-password activity's presenter field directly, replacing any value it already held.
 */
package com.prinelio.app.views.activities;

import app.presenter.PhoneVerificationPresenterImpl;

public final class ForgotPasswordInjector {
  public static void inject(ForgotPasswordActivity instance, PhoneVerificationPresenterImpl presenter) {
    instance.presenter = presenter;
  }
}
