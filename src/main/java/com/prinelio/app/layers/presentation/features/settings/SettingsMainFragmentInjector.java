/*
 * SettingsFragmentBase casts its component to this to inject SettingsFragment.
 */
package com.prinelio.app.layers.presentation.features.settings;

public interface SettingsMainFragmentInjector {

    void injectSettingsMainFragment(SettingsFragment settingsMainFragment);

}
