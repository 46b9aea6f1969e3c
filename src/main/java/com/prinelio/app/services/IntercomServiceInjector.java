package com.prinelio.app.services;

/**
 * IntercomBaseService casts the generated component to this type before calling inject.
 */
public interface IntercomServiceInjector {
    void inject(IntercomHashService service);
}
