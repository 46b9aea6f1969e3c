/*
 * Activity lifecycle listener that forwards pause and resume of any activity to the Adjust SDK.
 * Every other callback is left empty.
 */
package app.support

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.adjust.sdk.Adjust

class AdjustLifecycleCallbacks : Application.ActivityLifecycleCallbacks{

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        //no implementation
    }

    override fun onActivityCreated(activity: Activity, bundle: Bundle?) {
        //no implementation
    }

    override fun onActivityStarted(activity: Activity) {
        //no implementation
    }

    override fun onActivityDestroyed(activity: Activity) {
        //no implementation
    }

    override fun onActivityStopped(activity: Activity) {
        //no implementation
    }

    /**
     * Runs for each activity, so Adjust gets a pause and resume pair on every screen change as
     * well as when the app goes to the background.
     */
    override fun onActivityPaused(activity: Activity) {
        Adjust.onPause()
    }

    override fun onActivityResumed(activity: Activity) {
        Adjust.onResume()
    }
}
