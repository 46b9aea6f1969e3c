package app.di;

import app.config.source.SocialApi;

import inject.Factory;

import settings.config.ConfigurationSource;

import preconditions.ProviderUtils;

public final class ApiProviderFactory implements Factory {
    /**
     * Static entry point for the component. The module builds the configuration source from the
     * API, and ProviderUtils.provide wraps the result.
     */
    public static ConfigurationSource provideRemoteDataSource(AppDataModule appDataModule, SocialApi socialApi) {
        return ProviderUtils.<ConfigurationSource>provide(appDataModule.provideRemoteDataSource(socialApi));
    }
}
