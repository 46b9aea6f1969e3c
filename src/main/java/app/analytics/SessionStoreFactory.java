package app.analytics;

import android.content.Context;

import di.Factory;

import providers.ProviderUtils;

public final class SessionStoreFactory implements Factory<SessionStore> {
    /**
     * Static, so no factory instance is needed. The module's result passes through checkNotNull
     * before it is returned.
     */
    public static SessionStore create(final SessionStoreModule property, final Context context) {
        return ProviderUtils.checkNotNull(property.provideSessionStore(context));
    }
}
