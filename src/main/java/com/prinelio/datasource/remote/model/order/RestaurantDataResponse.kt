/*
 * Holds a restaurant's name and logo; neither field has a default, so both must be supplied.
 */
package com.prinelio.datasource.remote.model.order

data class RestaurantDataResponse(
    val name: String,
    val logo: String
)
