/*
 * Carries five string fields, all empty by default, so any subset can be supplied.
 */
package com.prinelio.app.models.online_payment

data class TransactionVerificationRequest(
    val fortId: String = "",
    val expiryDate: String = "",
    val cardType: String = "",
    val representation: String = "",
    val token: String = "",
)
