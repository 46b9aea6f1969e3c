/*
 * A push notification whose payload is a single text body.
 */
package com.prinelio.app.models

data class WalletPushNotification(
    val body: String
) : PushNotification()
