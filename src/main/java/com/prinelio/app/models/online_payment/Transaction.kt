/*
 * Holds one payment's fields, all defaulting to empty; three accept null, and amount,
 * customerEmail and customerName can be reassigned.
 */
package com.prinelio.app.models.online_payment

data class Transaction(
    var amount: String = "",
    val currency: String = "",
    val language: String = "",
    var customerEmail: String = "",
    val sdkToken: String = "",
    val orderDescription: String? = "",
    val customerIp: String? = "",
    var customerName: String? = "",
    val deviceId: String = "",
    val merchantReference: String = "",
)
