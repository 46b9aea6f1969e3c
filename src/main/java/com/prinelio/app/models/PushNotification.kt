/*
 * Sealed base for the push notification kinds, with title, template and type each empty by
 * default.
 */
package com.prinelio.app.models

sealed class PushNotification(
    open val title: String = "",
    open val template: String = "",
    open val type: String = ""
)
