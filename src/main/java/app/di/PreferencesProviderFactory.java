package app.di;

import android.content.SharedPreferences;

import app.settings.storage.SettingsStore;

import dagger.internal.Factory;

import javax.inject.Provider;

import dagger.internal.Preconditions;

public final class PreferencesProviderFactory implements Factory<SettingsStore> {
    private final AppDataModule module;
    private final Provider<SharedPreferences> sharedPreferencesProvider;

    public PreferencesProviderFactory(AppDataModule module, Provider<SharedPreferences> sharedPreferencesProvider) {
        this.module = module;
        this.sharedPreferencesProvider = sharedPreferencesProvider;
    }

    @Override
    public SettingsStore get() {
        return provideLocalDataSource(module, sharedPreferencesProvider.get());
    }

    /**
     * Static so generated component code can call it without an instance. The module builds the
     * store from the shared preferences, and the result passes through Preconditions.checkNotNullFromProvides
     * before it is returned.
     */
    public static SettingsStore provideLocalDataSource(AppDataModule appDataModule, SharedPreferences sharedPreferences) {
        return Preconditions.checkNotNullFromProvides(appDataModule.provideLocalDataSource(sharedPreferences));
    }
}
