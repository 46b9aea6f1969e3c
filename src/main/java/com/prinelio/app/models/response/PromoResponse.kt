package com.prinelio.app.models.response

import com.squareup.moshi.Json as g_2

/**
 * Only name is required; flat, discount and message default to null.
 */
data class PromoResponse(
    @g_2(name = "flat") val flat: Double? = null,
    @g_2(name = "name") val name: String,
    @g_2(name = "discount") val discount: Double? = null,
    @g_2(name = "message") val message: String? = null
)
