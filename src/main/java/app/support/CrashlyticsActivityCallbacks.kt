/*
 * Activity lifecycle listener whose only action is on start, where the activity goes to
 * CrashlyticsLogger.logActivity. All other callbacks are empty.
 */
package app.support

import android.app.Activity
import android.app.Application
import android.os.Bundle

class CrashlyticsActivityCallbacks : Application.ActivityLifecycleCallbacks {
  override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
    //no implementation
  }

  /**
   * Hooked on start rather than create, so returning to an activity already on the stack also
   * updates the latest-activity key.
   */
  override fun onActivityStarted(activity: Activity) {
    CrashlyticsLogger.logActivity(activity)
  }

  override fun onActivityResumed(activity: Activity) {}

  override fun onActivityPaused(activity: Activity) {}

  override fun onActivityStopped(activity: Activity) {}

  override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

  override fun onActivityDestroyed(activity: Activity) {}
}
