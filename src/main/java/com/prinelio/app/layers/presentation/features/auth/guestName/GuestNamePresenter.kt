/*
 * Holds the guest-name screen's logic and acts only through GuestNameView callbacks.
 */
package com.prinelio.app.layers.presentation.features.auth.guestName

import app.presenter.BasePresenter
import app.util2.isAlphanumericArabic

class GuestNamePresenter(private val view: GuestNameView) : BasePresenter {

    fun start() {
        view.setupViews()
    }

    fun onLoginClick() {
        view.openLogin()
    }

    fun onSignUpClick() {
        view.openSignUp()
    }

    fun submitName(name: String?) {
        // Each submit first clears the old error; blank text such as spaces shows the empty error
        // and stops before the character check.
        view.clearNameError()
        if (name == null || name.isBlank()) {
            view.showEmptyNameError()
            return
        }

        if (!name.isAlphanumericArabic()) {
            view.showInvalidNameError()
            return
        }

        // The character check runs on the untrimmed text, and only the value handed back is
        // trimmed.
        view.returnGuestName(name.trim())
        view.finishScreen()
    }

    // Nothing runs in the background, so there is nothing to release.
    override fun onDestroy() {}
}
