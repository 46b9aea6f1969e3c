/*
 * Declares a single callback through which a component fills in a UserProfileActivity's
 * dependencies.
 */
package com.prinelio.app.views.activities;

public interface UserProfileInjector {
    void injectUserProfile(UserProfileActivity activity);
}
