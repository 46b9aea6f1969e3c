/*
 * A PushNotification subtype that carries one required body value.
 */
package com.prinelio.app.models

data class OrderPushNotification(
    val body: Body
) : PushNotification()
