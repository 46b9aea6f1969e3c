/*
 * Hooks into WebEngage push handling. The app's small icon replaces the default before a push is
 * shown, and a tap records an analytics event with the push title. The other callbacks change
 * nothing.
 */
package com.prinelio.app.services

import app.analytics.AnalyticsParams
import android.content.Context
import com.prinelio.app.R
import com.prinelio.app.prinelioApplication
import com.webengage.sdk.android.actions.render.PushNotificationData
import com.webengage.sdk.android.callbacks.PushNotificationCallbacks

class WebEngagePushCallbacks : PushNotificationCallbacks {

    override fun onPushNotificationActionClicked(
        context: Context,
        pushNotificationData: PushNotificationData,
        actionId: String,
    ): Boolean {
        // Returning false leaves the click to the SDK's default handling.
        return false
    }

    override fun onPushNotificationClicked(
        context: Context,
        pushNotificationData: PushNotificationData,
    ): Boolean {
        prinelioApplication.instance.prineLioAnalytics.registerCallback(
            "Action: Open Push Notification",
            AnalyticsParams().put("push title", pushNotificationData.title),
        )
        // Tracking does not take over the tap: returning false still lets the SDK open the push's
        // target.
        return false
    }

    override fun onPushNotificationDismissed(
        context: Context,
        pushNotificationData: PushNotificationData,
    ) {
    }

    override fun onPushNotificationReceived(
        context: Context,
        notificationData: PushNotificationData,
    ): PushNotificationData {
        // This is the same drawable that NotificationHelper uses, so pushes from both sources show
        // one small icon.
        notificationData.smallIcon = R.drawable.notification_small_icon
        return notificationData
    }

    override fun onPushNotificationShown(
        context: Context,
        pushNotificationData: PushNotificationData,
    ) {
    }
}
