package com.prinelio.app.services;

/**
 * RegistrationBaseService casts the generated component to this type before calling inject.
 */
public interface RegistrationServiceInjector {
    void inject(RegistrationIntentService service);
}
