package com.prinelio.datasource.remote.model.other

/**
 * Holds only the message body as its payload.
 */
data class WalletPushNotification(
    val body: String
) : PushNotification()
