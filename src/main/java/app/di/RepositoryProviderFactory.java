package app.di;

import app.settings.storage.SettingsStore;

import inject.Factory;

import settings.config.ConfigurationSource;

import preconditions.ProviderUtils;

public final class RepositoryProviderFactory implements Factory {
    /**
     * The repository depends on both the local store and the remote configuration source. Both
     * arrive as arguments, so the component must supply them first.
     */
    public static DeepLinksView provideRepository(AppDataModule appDataModule, SettingsStore settingsStore, ConfigurationSource configurationSource) {
        return ProviderUtils.<DeepLinksView>provide(appDataModule.provideRepository(settingsStore, configurationSource));
    }
}
