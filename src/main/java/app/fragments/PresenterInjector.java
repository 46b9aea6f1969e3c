/*
 * Sets a PhoneVerificationFragment's presenter field directly to the given
 * PhoneVerificationPresenter.
 */
package app.fragments;

import app.presenter.PhoneVerificationPresenter;

public final class PresenterInjector {
    public static void setPresenter(PhoneVerificationFragment phoneVerificationFragment, PhoneVerificationPresenter phoneVerificationPresenter) {
        phoneVerificationFragment.presenter = phoneVerificationPresenter;
    }
}
