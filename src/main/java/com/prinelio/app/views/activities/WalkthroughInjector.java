/*
 * Declares a single callback through which a component fills in a WalkthroughActivity's
 * dependencies.
 */
package com.prinelio.app.views.activities;

public interface WalkthroughInjector {

    void injectWalkthrough(WalkthroughActivity activity);
}
