/*
 * Screen that opens a GuestLoginSheet over itself and closes with a result for whoever started it
 * through start. Sheet and prompt callbacks are passed to a LoginPromptFragment that is shown on
 * first use, or to LoginActivity. Login success returns RESULT_OK, results for request code 9 are
 * passed back unchanged, and closing the sheet finishes the activity.
 */
package com.prinelio.app.layers.presentation.components

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.prinelio.app.services.IntercomHashService
import com.prinelio.app.services.RegistrationIntentService
import com.prinelio.app.views.activities.login.LoginActivity

/**
 * Activity that can produce a guest login sheet.
 */
class GuestLoginSheetActivity
    : HiltGuestLoginActivity(),
    LoginPromptFragment.LoginPromptListener,
    GuestLoginSheet.GuestLoginSheetListener {

    companion object {
        @JvmStatic
        fun start(activity: Activity) {
            val intent = Intent(activity, GuestLoginSheetActivity::class.java)
            // 9 is also the request code whose results onActivityResult passes back to the caller.
            activity.startActivityForResult(intent, 9)
        }
    }

    // Created and shown the first time a callback needs it, not when the activity opens.
    private val loginSheetFragment: LoginPromptFragment by lazy { LoginPromptFragment.factory.show(supportFragmentManager) }

    private val presenterProvider: GuestLoginSheet by lazy { GuestLoginSheet() }

    // Success path: the caller that used start receives RESULT_OK.
    override fun onLoginCompleted() {
        RegistrationIntentService.start(this)
        IntercomHashService.start(this)
        setResult(Activity.RESULT_OK)
        finish()
    }

    override fun onGoogleLogin() = loginSheetFragment.startGoogleLogin()

    override fun onFacebookLogin() = LoginActivity.start(this, startApp = false, createAccount = false)

    override fun onClose() = LoginActivity.start(this, startApp = false, createAccount = true)

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A result for code 9 becomes this activity's own result before it closes, so it reaches
        // the caller unchanged.
        if (9 == requestCode) {
            setResult(resultCode, data)
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Show the guest login sheet only on first creation.
        if(savedInstanceState == null)
            // A recreated activity gets the sheet back from the fragment manager, so it is not
            // added twice.
            presenterProvider.show(supportFragmentManager, GuestLoginSheet::class.simpleName)
    }

    // Closing the sheet also closes the activity; the check skips a second finish when login has
    // already finished it.
    override fun onDismiss() {
        if (!isFinishing)
            finish()
    }

    override fun onGuestContinue() = loginSheetFragment.continueAsGuest()

}
