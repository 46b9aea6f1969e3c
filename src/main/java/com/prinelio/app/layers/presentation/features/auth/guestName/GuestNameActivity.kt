/*
 * Asks for a guest name and returns it to the activity that opened it, with buttons to log in or
 * sign up instead. Button taps go to the injected presenter, which checks the input and calls back
 * into this activity's view methods to show errors, return the name or close the screen. onCreate
 * starts the presenter only after super.onCreate, and the presenter's start is what calls
 * setupViews to wire the buttons.
 */
package com.prinelio.app.layers.presentation.features.auth.guestName

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import com.prinelio.app.R
import app.ui.binding.GuestNameBinding
import com.prinelio.app.views.activities.login.LoginActivity
import javax.inject.Inject

class GuestNameActivity : GuestNameBaseActivity<GuestNameBinding>(), GuestNameView {
    @Inject
    lateinit var guestNamePresenter: GuestNamePresenter

    override fun openLogin() {
        LoginActivity.start(this, false, false)
    }

    override fun returnGuestName(guestName: String) {
        // The extra key contains a space, so a caller must read it with exactly this string.
        val intent = Intent().putExtra("guest name", guestName)
        setResult(RESULT_OK, intent)
    }

    override fun setupViews() {
        binding.apply {
            configureToolbar(toolbar, true, -1, getString(R.string.title_group_order))
            doneButton.setOnClickListener {
                guestNamePresenter.submitName(guestNameInput.text.toString())
            }
            registerButton.setOnClickListener {
                guestNamePresenter.onSignUpClick()
            }
            loginButton.setOnClickListener {
                guestNamePresenter.onLoginClick()
            }
        }

    }

    override fun showEmptyNameError() {
        binding.guestNameLayout.error = getString(R.string.error_empty_guest_name)
    }

    override fun clearNameError() {
        binding.guestNameLayout.error = null
    }

    override fun showInvalidNameError() {
        binding.guestNameLayout.error = getString(R.string.error_is_not_alpha_numeric_guest_name)
    }

    override fun finishScreen() {
        finish()
    }

    override fun openSignUp() {
        LoginActivity.start(this, false, true)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        // A successful login is handed back to the caller
        if (9 == requestCode && resultCode == RESULT_OK) {
            // The caller gets -101 instead of RESULT_OK, which tells this case apart from a
            // returned guest name, along with the same intent.
            setResult(-101, intent)
            finishScreen()
        }
    }

    override val bindingInflater: (inflater: LayoutInflater) -> GuestNameBinding
        get() = GuestNameBinding::inflate

    companion object {
        @JvmStatic
        fun open(activity: Activity) {
            // The opener receives the result in its onActivityResult under request code 15.
            activity.startActivityForResult(Intent(activity, GuestNameActivity::class.java), 15)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        guestNamePresenter.start()
    }
}
