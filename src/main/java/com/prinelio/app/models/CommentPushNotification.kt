/*
 * Push notification subtype whose payload is a SocialPushNotificationBody.
 */
package com.prinelio.app.models

data class CommentPushNotification(val body: SocialPushNotificationBody) : PushNotification()
