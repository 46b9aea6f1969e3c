/*
 * Dagger factory for CountHolder that calls AppDataModule.provideTimeSource on each get. It needs
 * only the module, so it holds no Provider fields.
 */
package app.di;

import app.model.CountHolder;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

public final class UseCaseProviderFactory implements Factory<CountHolder> {
    private final AppDataModule module;

    public UseCaseProviderFactory(AppDataModule module) {
        this.module = module;
    }

    @Override
    public CountHolder get() {
        // Nothing is cached in this class, so every get calls the module again.
        return provideTimeSource(module);
    }

    /**
     * Takes no dependencies besides the module, and goes through Preconditions.checkNotNullFromProvides like the
     * others.
     */
    public static CountHolder provideTimeSource(AppDataModule appDataModule) {
        return Preconditions.checkNotNullFromProvides(appDataModule.provideTimeSource());
    }
}
