/*
 * Bottom sheet offering guest, Google and Facebook sign-in plus a close button; it only reports
 * the user's choice to its host and performs no login itself. The host is taken as the listener in
 * onAttach, and every button handler and the dismiss callback go through that one listener.
 */
package com.prinelio.app.layers.presentation.components

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.prinelio.app.layers.presentation.base.BaseBottomSheetWithViewBinding
import app.ui.binding.SheetGuestBinding
import app.util2.isHuaweiProd

class GuestLoginSheet : BaseBottomSheetWithViewBinding<SheetGuestBinding>() {

    private lateinit var listener: GuestLoginSheetListener

    private fun onGuestButtonClicked(v: View) {
        listener.onGuestContinue()
    }

    private fun onGoogleButtonClicked(v: View) {
        listener.onGoogleLogin()
    }

    private fun onFacebookButtonClicked(v: View) {
        listener.onFacebookLogin()
    }

    private fun onCloseButtonClicked(v: View) {
        listener.onClose()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host context itself must implement the listener; any other context fails at attach
        // time, before the sheet can show.
        if (context is GuestLoginSheetListener) {
            listener = context
        } else {
            throw RuntimeException("$context must implement OnFragmentInteractionListener")
        }
    }

    /**
     * Runs however the dialog was closed, after the base class has handled the dismissal.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        listener.onDismiss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.btnLoginFb.setOnClickListener(::onGuestButtonClicked)
        // Hidden when isHuaweiProd() returns true; the click listener below is still attached, but
        // a gone view cannot be tapped.
        binding.btnLoginGoogle.visibility = if (isHuaweiProd()) View.GONE else View.VISIBLE
        binding.btnLoginGoogle.setOnClickListener(::onGoogleButtonClicked)
        binding.btnLogin.setOnClickListener(::onFacebookButtonClicked)
        binding.btnCreateAccount.setOnClickListener(::onCloseButtonClicked)
    }

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> SheetGuestBinding =
        SheetGuestBinding::inflate

    /**
     * Implemented by the host activity; onDismiss differs from onClose in that it fires on any
     * dismissal, not on one button.
     */
    interface GuestLoginSheetListener {
        fun onGuestContinue()
        fun onFacebookLogin()
        fun onGoogleLogin()
        fun onClose()
        fun onDismiss()
    }
}
