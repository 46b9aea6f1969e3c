/*
 * Push notification adding a body to the title, template and type passed to PushNotification.
 */
package com.prinelio.datasource.remote.model.other

data class WalletPushNotification(
    val body: String,
    override val title: String,
    override val template: String,
    override val type: String
) : PushNotification(title, template, type)
