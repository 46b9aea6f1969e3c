/*
 * Dagger factory that supplies a LocaleProvider by passing a Context from its provider to
 * AppDataModule.provideConnectivity. This class caches nothing: each get fetches a Context again
 * and calls the module again. The static method lets component code run the same step without
 * creating the factory.
 */
package app.di;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import locale.LocaleProvider;

import dagger.internal.Preconditions;

public final class ContextProviderFactory implements Factory<LocaleProvider> {
    private final AppDataModule module;
    private final Provider<Context> contextProvider;

    public ContextProviderFactory(AppDataModule module, Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    @Override
    public LocaleProvider get() {
        // contextProvider.get is called on every get, so each result is built from whatever
        // Context that provider returns at that moment.
        return provideConnectivity(module, contextProvider.get());
    }

    /**
     * The module builds the connectivity object from the supplied Context, and
     * Preconditions.checkNotNullFromProvides wraps the result.
     */
    public static LocaleProvider provideConnectivity(AppDataModule appDataModule, Context context) {
        // checkNotNullFromProvides throws a NullPointerException if the module returns null.
        return Preconditions.checkNotNullFromProvides(appDataModule.provideConnectivity(context));
    }
}
