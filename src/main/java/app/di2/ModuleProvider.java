package app.di2;

import fx.w_2;

import app.analytics.SessionStore;
import yq.b_2;

public final class ModuleProvider implements ft.a_2 {
    /**
     * PROVIDE goes to AUTHENTICATOR.provide, and that result goes through b_2.d.
     */
    public static w_2 provideRepository(NotServingLocationFragment AUTHENTICATOR, SessionStore PROVIDE) {
        return b_2.d(AUTHENTICATOR.provide(PROVIDE));
    }
}
