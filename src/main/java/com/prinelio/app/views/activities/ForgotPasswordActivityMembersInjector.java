package com.prinelio.app.views.activities;

import app.presenter.PhoneVerificationPresenterImpl;

/**
 * Sets ForgotPasswordActivity's injected presenter; the field must stay non-private to compile.
 */
public final class ForgotPasswordActivityMembersInjector {
    public static void injectPresenter(ForgotPasswordActivity instance, PhoneVerificationPresenterImpl presenter) {
        instance.presenter = presenter;
    }
}
