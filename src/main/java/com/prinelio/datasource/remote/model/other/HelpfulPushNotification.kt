/*
 * Adds a social body to PushNotification; the overridden title, template and type go to its
 * constructor.
 */
package com.prinelio.datasource.remote.model.other

data class HelpfulPushNotification(
    val body: SocialPushNotificationBody,
    override val title: String,
    override val template: String,
    override val type: String
) : PushNotification(title, template, type)
