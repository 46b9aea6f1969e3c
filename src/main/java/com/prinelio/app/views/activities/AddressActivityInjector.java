package com.prinelio.app.views.activities;

/**
 * Entry point through which the activity component injects AddressActivity; AddressActivityBase
 * casts its component to this type.
 */
public interface AddressActivityInjector {
    void inject(AddressActivity commonEntryPoint);
}
