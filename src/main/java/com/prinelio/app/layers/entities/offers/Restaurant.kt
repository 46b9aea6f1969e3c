package com.prinelio.app.layers.entities.offers

/**
 * Pairs the uuid with its RestaurantData.
 */
data class Restaurant(
    val uuid: String,
    val data: RestaurantData
)
