/*
 * Wrapper over FirebaseCrashlytics in which every function does nothing unless
 * Constants.CRASHLYTICS_ENABLED is true. It keeps context for crash reports in custom keys: latest
 * activity and fragment, last viewed restaurant, and user email and name, which setUser fills and
 * resetUserData blanks.
 */
package app.support

import android.app.Activity
import androidx.fragment.app.Fragment
import app.di2.Constants
import com.google.firebase.crashlytics.FirebaseCrashlytics

object CrashlyticsLogger {

  fun resetUserData() {
    if (Constants.CRASHLYTICS_ENABLED) {
      // The keys are overwritten with empty strings, not removed, so later reports still carry
      // them, only blank.
      FirebaseCrashlytics.getInstance().setCustomKey("User Email", "")
      FirebaseCrashlytics.getInstance().setCustomKey("User Name", "")
    }
  }

  fun recordException(throwable: Throwable) {
    if (Constants.CRASHLYTICS_ENABLED) FirebaseCrashlytics.getInstance().recordException(throwable)
  }

  fun logActivity(activity: Activity) {
    if (Constants.CRASHLYTICS_ENABLED) {
      FirebaseCrashlytics.getInstance()
          .setCustomKey("Latest Activity", activity.javaClass.simpleName)
      // The custom key holds only the newest screen, while log appends a line, so reports show
      // both the current screen and the trail leading to it.
      FirebaseCrashlytics.getInstance().log("activity: " + activity.javaClass.simpleName)
    }
  }

  fun logFragment(fragment: Fragment) {
    if (Constants.CRASHLYTICS_ENABLED) {
      FirebaseCrashlytics.getInstance()
          .setCustomKey("Latest Fragment", fragment.javaClass.simpleName)
      FirebaseCrashlytics.getInstance().log("fragment: " + fragment.javaClass.simpleName)
    }
  }

  fun logLastViewedRestaurant(restaurantShortCode: String, restaurantName: String) {
    if (Constants.CRASHLYTICS_ENABLED) {
      FirebaseCrashlytics.getInstance()
          .setCustomKey("Last Viewed Restaurant Short Code", restaurantShortCode)
      FirebaseCrashlytics.getInstance()
          .setCustomKey("Last Viewed Restaurant Name", restaurantName)
    }
  }

  fun setUser(isGuest: Boolean, userEmail: String, userName: String) {
    if (Constants.CRASHLYTICS_ENABLED) {
      // For a guest, both keys get the fixed label and the given email and name are ignored.
      if (isGuest) {
        FirebaseCrashlytics.getInstance().setCustomKey("User Email", "Guest User")
        FirebaseCrashlytics.getInstance().setCustomKey("User Name", "Guest User")
      } else {
        FirebaseCrashlytics.getInstance().setCustomKey("User Email", userEmail)
        FirebaseCrashlytics.getInstance().setCustomKey("User Name", userName)
      }
    }
  }
}
