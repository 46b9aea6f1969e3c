/*
 * Dagger factory for ConfigurationDataSource. get pulls a SettingsStore and a ConfigurationSource
 * from their providers and hands both to AppDataModule.provideRepository. The module's result must
 * be non-null, or checkNotNullFromProvides throws. This class caches nothing, so each get repeats
 * all three calls.
 */
package app.di;

import app.settings.storage.SettingsStore;

import dagger.internal.Factory;

import javax.inject.Provider;

import settings.config.ConfigurationSource;

import dagger.internal.Preconditions;

public final class RepositoryProviderFactory implements Factory<ConfigurationDataSource> {
    private final AppDataModule module;
    private final Provider<SettingsStore> settingsStoreProvider;
    private final Provider<ConfigurationSource> configurationSourceProvider;

    public RepositoryProviderFactory(AppDataModule module, Provider<SettingsStore> settingsStoreProvider,
            Provider<ConfigurationSource> configurationSourceProvider) {
        this.module = module;
        this.settingsStoreProvider = settingsStoreProvider;
        this.configurationSourceProvider = configurationSourceProvider;
    }

    @Override
    public ConfigurationDataSource get() {
        // Java evaluates arguments left to right, so the settings store is obtained before the
        // configuration source. If either provider throws, the module is never called.
        return provideRepository(module, settingsStoreProvider.get(), configurationSourceProvider.get());
    }

    /**
     * A static form of the same step, so component code can call it without creating the factory.
     */
    public static ConfigurationDataSource provideRepository(AppDataModule appDataModule, SettingsStore settingsStore, ConfigurationSource configurationSource) {
        return Preconditions.checkNotNullFromProvides(appDataModule.provideRepository(settingsStore, configurationSource));
    }
}
