/*
 * Pairs a restaurant's uuid with the RestaurantData that holds its details.
 */
package com.prinelio.datasource.remote.model.offers

data class Restaurant(
    val uuid: String,
    val data: RestaurantData
)
