/*
 * Declares a single callback through which a component fills in a ForgotPasswordActivity's
 * dependencies.
 */
package com.prinelio.app.views.activities;

public interface ForgotPasswordInjector2 {
    void injectForgotPassword(ForgotPasswordActivity activity);
}
