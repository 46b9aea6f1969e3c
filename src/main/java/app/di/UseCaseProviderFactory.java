package app.di;

import app.model.CountHolder;

import inject.Factory;

import preconditions.ProviderUtils;

public final class UseCaseProviderFactory implements Factory {
    /**
     * Takes no dependencies besides the module, and goes through ProviderUtils.provide like the
     * others.
     */
    public static CountHolder provideTimeSource(AppDataModule appDataModule) {
        return ProviderUtils.<CountHolder>provide(appDataModule.provideTimeSource());
    }
}
