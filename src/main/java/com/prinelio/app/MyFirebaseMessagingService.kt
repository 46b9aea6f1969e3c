/*
 * Each incoming FCM message goes to exactly one handler: Intercom pushes first, then pushes whose
 * source is webengage, and otherwise NotificationHelper with the data's "message" value, which may
 * be null. A new token is forwarded to all three services.
 */
package com.prinelio.app

import com.prinelio.app.services.NotificationHelper
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.webengage.sdk.android.WebEngage
import app.support.IntercomManager
import timber.log.Timber

class MyFirebaseMessagingService : FirebaseMessagingService() {
    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)
        val message: String? = remoteMessage.data["message"]
        Timber.d("From: %s", remoteMessage.from)
        val preApplication = application
        if (IntercomManager.isIntercomPush(remoteMessage.data)) {
            IntercomManager.handlePushNotification(preApplication, remoteMessage.data)
            return
        }
        // The containsKey check adds nothing beyond the equality test, because a missing key gives
        // null, which never equals "webengage".
        if (remoteMessage.data.containsKey("source") && "webengage" == remoteMessage.data["source"]) {
            WebEngage.get().receive(remoteMessage.data)
            return
        }
        // Default push handler
        NotificationHelper.handleMessage(this, message)
    }

    override fun onNewToken(token: String) {
        super.onNewToken(token)

        NotificationHelper.onNewToken(this, token)
        WebEngage.get().setRegistrationID(token)
        IntercomManager.sendPushToken(application, token)
    }
}
