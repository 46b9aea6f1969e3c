/*
 * Supplies a SessionStore to Dagger. Each get() pulls a fresh Context from its provider and passes
 * it, with the AnalyticsFactory, to the static create, which asks the factory to build the store.
 */
package app.analytics;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import dagger.internal.Preconditions;

public final class SessionStoreFactory implements Factory<SessionStore> {
    private final AnalyticsFactory property;
    private final Provider<Context> contextProvider;

    public SessionStoreFactory(AnalyticsFactory property, Provider<Context> contextProvider) {
        this.property = property;
        this.contextProvider = contextProvider;
    }

    @Override
    public SessionStore get() {
        return create(property, contextProvider.get());
    }

    public static SessionStore create(final AnalyticsFactory property, final Context context) {
        // checkNotNull makes a null from AnalyticsFactory.create fail here instead of being
        // injected.
        return Preconditions.checkNotNull(property.create(context));
    }
}
