/*
 * Push notification variant whose body is a structured Body object, not text.
 */
package com.prinelio.datasource.remote.model.other

data class OrderPushNotification(
    val body: Body,
    override val title: String,
    override val template: String,
    override val type: String
) : PushNotification(title, template, type)
