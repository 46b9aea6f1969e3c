package com.prinelio.datasource.remote.model.tags

import androidx.annotation.Keep

/**
 * restaurantsCount is nullable, so a count missing from the response arrives as null.
 */
@Keep
data class ItemTagRestaurantsResponse(
    val tag: DeliveryTagResponse,
    // number of restaurants that have this tag
    val restaurantsCount: Int?
)
