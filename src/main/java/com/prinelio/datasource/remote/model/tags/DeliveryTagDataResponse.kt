package com.prinelio.datasource.remote.model.tags

import androidx.annotation.Keep

/**
 * Delivery Tag data response filtered by type
 */
@Keep
data class DeliveryTagDataResponse(
    val name: String = "",
    val description: String? = null,
    val photoUrl: String? = null,
    val delivery: Boolean = true,
    val dineOut: Boolean = true
)
