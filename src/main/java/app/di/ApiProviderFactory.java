package app.di;

import app.config.source.SocialApi;

import dagger.internal.Factory;

import javax.inject.Provider;

import settings.config.ConfigurationSource;

import dagger.internal.Preconditions;

public final class ApiProviderFactory implements Factory<ConfigurationSource> {
    private final AppDataModule module;
    private final Provider<SocialApi> socialApiProvider;

    public ApiProviderFactory(AppDataModule module, Provider<SocialApi> socialApiProvider) {
        this.module = module;
        this.socialApiProvider = socialApiProvider;
    }

    @Override
    public ConfigurationSource get() {
        return provideRemoteDataSource(module, socialApiProvider.get());
    }

    /**
     * Static entry point for the component. The module builds the configuration source from the
     * API, and Preconditions.checkNotNullFromProvides wraps the result.
     */
    public static ConfigurationSource provideRemoteDataSource(AppDataModule appDataModule, SocialApi socialApi) {
        return Preconditions.checkNotNullFromProvides(appDataModule.provideRemoteDataSource(socialApi));
    }
}
