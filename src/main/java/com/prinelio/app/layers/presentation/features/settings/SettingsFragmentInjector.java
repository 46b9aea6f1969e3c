/*
 * SettingsHiltFragment casts its component to this to inject ChangeLanguageSheet.
 */
package com.prinelio.app.layers.presentation.features.settings;

public interface SettingsFragmentInjector {
    void injectFragment(ChangeLanguageSheet fragment);
}
