/*
 * Push notification variant with a plain text body; title, template and type go to
 * PushNotification.
 */
package com.prinelio.datasource.remote.model.other

data class OpenReferralNotification(
    val body: String,
    override val title: String,
    override val template: String,
    override val type: String
) : PushNotification(title, template, type)
