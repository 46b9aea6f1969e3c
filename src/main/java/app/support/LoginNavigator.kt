/*
 * Logs the user out: resets the session, clears both preference stores and the local database,
 * then opens LoginActivity as the root of a fresh task.
 */
package app.support

import android.content.Context
import android.content.Intent
import app.model.LocalDataStore
import app.prefs.AppPreferences
import app.prefs.PrinelioPreferences
import com.prinelio.app.layers.presentation.base.BaseActivity2
import com.prinelio.app.views.activities.login.LoginActivity

object LoginNavigator {
  @JvmStatic
  fun navigateToLogin(context: Context) {
    BaseActivity2.resetSession()
    AppPreferences.clearAll(context)
    PrinelioPreferences.clearAll(context)
    LocalDataStore.resetDatabase()
    val intent = Intent(context, LoginActivity::class.java)
    // CLEAR_TASK takes effect only with NEW_TASK; together they finish every activity in the task
    // so Back cannot return to signed-in screens, and NEW_TASK also lets a non-Activity context
    // start it.
    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    context.startActivity(intent)
  }
}
