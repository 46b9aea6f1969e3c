package com.prinelio.app.models.online_payment

import com.squareup.moshi.Json as g_2

/**
 * Every field has a default, so CreditCardResponse can build one without arguments.
 */
data class CreditCardData(
    val token: String = "",
    val expiryDate: String = "",
    val cardType: String = "",
    val number: String = "",
    @g_2(name = "default")
    val primary: Boolean = false,
)
