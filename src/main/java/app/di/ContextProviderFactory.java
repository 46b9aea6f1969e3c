package app.di;

import android.content.Context;

import inject.Factory;

import network.Connectivity;

import preconditions.ProviderUtils;

public final class ContextProviderFactory implements Factory {
    /**
     * The module builds the connectivity object from the supplied Context, and
     * ProviderUtils.provide wraps the result.
     */
    public static Connectivity provideConnectivity(AppDataModule appDataModule, Context context) {
        return ProviderUtils.<Connectivity>provide(appDataModule.provideConnectivity(context));
    }
}
