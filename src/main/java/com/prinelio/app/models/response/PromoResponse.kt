/*
 * Moshi-parsed promo payload: name is required, while flat, discount and message default to null.
 */
package com.prinelio.app.models.response

import com.squareup.moshi.Json

data class PromoResponse(
    @Json(name = "flat") val flat: Double? = null,
    @Json(name = "name") val name: String,
    @Json(name = "discount") val discount: Double? = null,
    @Json(name = "message") val message: String? = null
)
