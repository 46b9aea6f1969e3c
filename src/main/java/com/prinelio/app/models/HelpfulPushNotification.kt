/*
 * Subtype of PushNotification holding one SocialPushNotificationBody and no other fields.
 */
package com.prinelio.app.models

data class HelpfulPushNotification(
    val body : SocialPushNotificationBody
) : PushNotification()
