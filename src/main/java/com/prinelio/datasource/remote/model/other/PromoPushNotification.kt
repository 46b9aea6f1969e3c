/*
 * Push notification variant with a plain text body, shaped like OpenReferralNotification.
 */
package com.prinelio.datasource.remote.model.other

data class PromoPushNotification(
    val body: String,
    override val title: String,
    override val template: String,
    override val type: String
) : PushNotification(title, template, type)
