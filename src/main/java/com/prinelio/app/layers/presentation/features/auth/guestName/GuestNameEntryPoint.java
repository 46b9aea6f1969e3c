package com.prinelio.app.layers.presentation.features.auth.guestName;

/**
 * Implemented by the object returned from generatedComponent(). inject() casts to this type and calls it.
 */
public interface GuestNameEntryPoint {

    void injectGuestNameActivity(GuestNameActivity activity);
}
