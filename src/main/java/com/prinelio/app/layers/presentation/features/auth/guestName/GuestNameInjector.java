/*
 * Copies the supplied GuestNamePresenter into the activity's package-visible guestNamePresenter
 * field.
 */
package com.prinelio.app.layers.presentation.features.auth.guestName;

public final class GuestNameInjector {

    public static void injectGuestNameDependency(GuestNameActivity activity, GuestNamePresenter guestNamePresenter) {
        activity.guestNamePresenter = guestNamePresenter;
    }
}
