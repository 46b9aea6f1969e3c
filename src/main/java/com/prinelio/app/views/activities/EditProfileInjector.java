/*
 * Declares a single callback through which a component fills in an EditProfileActivity's
 * dependencies.
 */
package com.prinelio.app.views.activities;

public interface EditProfileInjector {
    void injectEditProfile(EditProfileActivity activity);
}
