/*
 * Extends PushNotification with a social body, passing title, template and type to its
 * constructor.
 */
package com.prinelio.datasource.remote.model.other

data class CommentPushNotification(
    val body: SocialPushNotificationBody,
    override val title: String,
    override val template: String,
    override val type: String
) : PushNotification(title, template, type)
