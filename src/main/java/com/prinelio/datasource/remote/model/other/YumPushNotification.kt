/*
 * Push notification whose body is a SocialPushNotificationBody, passing title, template and type
 * to PushNotification.
 */
package com.prinelio.datasource.remote.model.other

data class YumPushNotification(val body: SocialPushNotificationBody, override val title: String, override val template: String,
                               override val type: String) : PushNotification(title, template, type)
