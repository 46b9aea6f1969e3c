package app.di;

import android.content.SharedPreferences;

import app.settings.storage.SettingsStore;

import inject.Factory;

import preconditions.ProviderUtils;

public final class PreferencesProviderFactory implements Factory {
    /**
     * Static so generated component code can call it without an instance. The module builds the
     * store from the shared preferences, and the result passes through ProviderUtils.provide
     * before it is returned.
     */
    public static SettingsStore provideLocalDataSource(AppDataModule appDataModule, SharedPreferences sharedPreferences) {
        return ProviderUtils.<SettingsStore>provide(appDataModule.provideLocalDataSource(sharedPreferences));
    }
}
