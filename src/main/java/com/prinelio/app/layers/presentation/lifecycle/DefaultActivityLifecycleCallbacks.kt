/*
 * Any Application.ActivityLifecycleCallbacks implementer can override only the events it cares
 * about, because all seven callbacks default to empty bodies. logActivitiesAndFragmentsNames
 * relies on this by overriding just onActivityCreated, so every other activity event passes
 * silently.
 */
package com.prinelio.app.layers.presentation.lifecycle

import android.app.Activity
import android.app.Application
import android.os.Bundle

// No-op defaults so implementers only override the callbacks they need
interface DefaultActivityLifecycleCallbacks : Application.ActivityLifecycleCallbacks {

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

    override fun onActivityDestroyed(activity: Activity) {}

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivityResumed(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityStarted(activity: Activity) {}

    override fun onActivityStopped(activity: Activity) {}

}
