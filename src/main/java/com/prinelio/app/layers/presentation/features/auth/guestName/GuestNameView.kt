/*
 * Lists the callbacks the presenter uses to drive the guest-name screen; GuestNameActivity
 * implements all eight.
 */
package com.prinelio.app.layers.presentation.features.auth.guestName

import app.presenter.LoadingErrorView

interface GuestNameView : LoadingErrorView {
    fun openLogin()
    fun returnGuestName(guestName: String)
    fun setupViews()
    fun showEmptyNameError()
    fun finishScreen()
    fun clearNameError()
    fun showInvalidNameError()
    fun openSignUp()
}
