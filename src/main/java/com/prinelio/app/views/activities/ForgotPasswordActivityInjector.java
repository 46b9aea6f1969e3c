package com.prinelio.app.views.activities;

/**
 * ForgotPasswordActivityBase requires its component to implement this, or its cast throws.
 */
public interface ForgotPasswordActivityInjector {

    void injectForgotPassword(ForgotPasswordActivity activity);
}
