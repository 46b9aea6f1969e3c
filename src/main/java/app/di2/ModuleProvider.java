/*
 * Dagger factory for an OkHttp Interceptor: each get() fetches a SessionStore from its provider
 * and hands it, with the stored AnalyticsInterceptorFactory, to the static provideRepository,
 * which throws if the created interceptor is null.
 */
package app.di2;

import okhttp3.Interceptor;

import app.analytics.SessionStore;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ModuleProvider implements Factory<Interceptor> {
    private final AnalyticsInterceptorFactory module;
    private final Provider<SessionStore> sessionStoreProvider;

    public ModuleProvider(AnalyticsInterceptorFactory module, Provider<SessionStore> sessionStoreProvider) {
        this.module = module;
        this.sessionStoreProvider = sessionStoreProvider;
    }

    @Override
    public Interceptor get() {
        // The SessionStore is looked up again on every call, so whether interceptors share one
        // instance depends on the provider's scope.
        return provideRepository(module, sessionStoreProvider.get());
    }

    /**
     * PROVIDE goes to AUTHENTICATOR.createAnalyticsInterceptor, and that result goes through
     * Preconditions.checkNotNullFromProvides.
     */
    public static Interceptor provideRepository(AnalyticsInterceptorFactory AUTHENTICATOR, SessionStore PROVIDE) {
        return Preconditions.checkNotNullFromProvides(AUTHENTICATOR.createAnalyticsInterceptor(PROVIDE));
    }
}
