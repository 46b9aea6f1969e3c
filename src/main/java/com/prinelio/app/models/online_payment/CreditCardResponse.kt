/*
 * Pairs a uuid with one CreditCardData; both have defaults, so no arguments are needed.
 */
package com.prinelio.app.models.online_payment

data class CreditCardResponse(
    val uuid: String = "",
    val data: CreditCardData = CreditCardData()
)
