/*
 * Same shape as the comment variant: a social body plus title, template and type handed to
 * PushNotification.
 */
package com.prinelio.datasource.remote.model.other

data class FollowPushNotification(
    val body: SocialPushNotificationBody,
    override val title: String,
    override val template: String,
    override val type: String
) : PushNotification(title, template, type)
