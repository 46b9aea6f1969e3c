/*
 * SettingsHiltActivity casts its component to this to fill SettingsActivity's fields.
 */
package com.prinelio.app.layers.presentation.features.settings;

public interface SettingsActivityInjector {

    void injectSettingsActivity(SettingsActivity activity);

}
