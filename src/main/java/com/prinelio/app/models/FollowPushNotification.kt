/*
 * Subtype of PushNotification whose only data is a SocialPushNotificationBody.
 */
package com.prinelio.app.models

data class FollowPushNotification(
    val body : SocialPushNotificationBody
) : PushNotification()
