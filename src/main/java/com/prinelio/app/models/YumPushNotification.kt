/*
 * A push notification that carries a social notification body as its payload.
 */
package com.prinelio.app.models

data class YumPushNotification(val body: SocialPushNotificationBody) : PushNotification()
