package com.prinelio.app.layers.presentation.features.settings;

public final class SettingsFragmentHelper {

    // Sets the injected presenter on the fragment.
    public static void assignModel(SettingsFragment fragment, SettingsPresenter presenter) {
        // Requires presenter to be visible in this package; no null check is made.
        fragment.presenter = presenter;
    }
}
