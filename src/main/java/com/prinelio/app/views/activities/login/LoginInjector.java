/*
 * Declares a single callback through which a component fills in a LoginActivity's dependencies.
 */
package com.prinelio.app.views.activities.login;

public interface LoginInjector {

    void injectLogin(LoginActivity activity);
}
