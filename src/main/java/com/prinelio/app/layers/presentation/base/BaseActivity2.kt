/*
 * Base activity that applies a stored locale to its context before attaching. It listens for the
 * local ACTION_LOGOUT broadcast from onCreate until onDestroy, and on receipt shows a toast, opens
 * login and finishes itself. A static helper separately clears the user's identity in analytics,
 * crash reporting and support chat.
 */
package com.prinelio.app.layers.presentation.base

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.prefs.LocaleHelper
import app.support.CrashlyticsLogger
import app.support.IntercomManager
import app.support.LoginNavigator
import com.prinelio.app.prinelioApplication
import com.prinelio.app.R
import wrapper.DeepLinksView

open class BaseActivity2 : AppCompatActivity() {

  // Shows a session-expired message and closes the screen when a logout is broadcast.
  private val logoutReceiver = object : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
      Toast.makeText(this@BaseActivity2, getString(R.string.message_session_expired), Toast.LENGTH_SHORT).show()
      LoginNavigator.navigateToLogin(context)
      finish()
    }
  }

  override fun attachBaseContext(newBase: Context?) {
    // The `!!` throws if the framework passes a null base context. The loaded locale is then
    // handed to the wrapper before the superclass stores the context.
    val locale = LocaleHelper.loadLocale(newBase!!)
    val context = DeepLinksView.wrapContext(newBase, locale)
    super.attachBaseContext(context)
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // The receiver stays registered until onDestroy, so it also reacts while the activity is
    // stopped in the background.
    LocalBroadcastManager.getInstance(this).
      registerReceiver(logoutReceiver, IntentFilter("ACTION_LOGOUT"))
  }

  override fun onDestroy() {
    super.onDestroy()
    LocalBroadcastManager.getInstance(this).
      unregisterReceiver(logoutReceiver)
  }

  companion object {
    /**
     * Ends the signed-in user's session in analytics, crash reports and support chat.
     */
    @JvmStatic
    fun resetSession() {
      prinelioApplication.instance.prineLioAnalytics.logout()
      CrashlyticsLogger.resetUserData()
      IntercomManager.logout()
    }
  }

}
