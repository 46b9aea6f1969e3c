/*
 * Describes one stored card as string fields plus a primary flag.
 */
package com.prinelio.app.models.online_payment

import com.squareup.moshi.Json

data class CreditCardData(
    val token: String = "",
    val expiryDate: String = "",
    val cardType: String = "",
    val number: String = "",
    @Json(name = "default")
    val primary: Boolean = false,
)
