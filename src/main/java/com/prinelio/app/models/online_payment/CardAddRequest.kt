/*
 * Holds one device identifier, which is an empty string when omitted.
 */
package com.prinelio.app.models.online_payment

data class CardAddRequest(
    val deviceId: String = ""
)
