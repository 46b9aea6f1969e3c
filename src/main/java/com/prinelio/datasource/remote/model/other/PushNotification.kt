/*
 * Sealed base for push notifications, so a when over its subclasses can be exhaustive.
 */
package com.prinelio.datasource.remote.model.other

sealed class PushNotification(open val title: String, open val template: String, open val type: String)
