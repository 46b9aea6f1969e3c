/*
 * Wraps a payload of any type together with an optional token.
 */
package com.prinelio.datasource.remote.model.others

import androidx.annotation.Keep

@Keep
data class RestaurantResponse<T>(
    val data: T,
    val token: String?
)
