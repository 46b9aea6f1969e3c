/*
 * Builds activity lifecycle callbacks that log each created activity's simple class name. For
 * AppCompat activities, they also register fragment callbacks that log each created fragment's
 * class name. Both logs use the same tag prefix.
 */
package com.prinelio.app.layers.presentation.lifecycle

import android.app.Activity
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import logging.Logger

fun logActivitiesAndFragmentsNames() = object : DefaultActivityLifecycleCallbacks {
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        Logger.log(TAG_SCREEN_NAME + activity.javaClass.simpleName)
        if (activity is AppCompatActivity) {
            // The recursive flag is true, so fragments in child fragment managers are logged too;
            // a fresh callback object is registered for each activity.
            activity.supportFragmentManager?.registerFragmentLifecycleCallbacks(logFragmentNames(), true)
        }
    }
}

/**
 * Joined with no separator, so HomeActivity logs as "Screen NameHomeActivity".
 */
private const val TAG_SCREEN_NAME = "Screen Name"

private fun logFragmentNames() = object : FragmentManager.FragmentLifecycleCallbacks() {
    override fun onFragmentCreated(fm: FragmentManager, fragment: Fragment, savedInstanceState: Bundle?) {
        Logger.log(TAG_SCREEN_NAME + fragment.javaClass.simpleName)
    }
}
