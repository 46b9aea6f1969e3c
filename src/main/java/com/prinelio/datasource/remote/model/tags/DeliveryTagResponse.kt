package com.prinelio.datasource.remote.model.tags

import androidx.annotation.Keep

/**
 * Delivery Tag response filtered by type
 */
@Keep
data class DeliveryTagResponse(
    val uuid: String = "",
    val data: DeliveryTagDataResponse
)
