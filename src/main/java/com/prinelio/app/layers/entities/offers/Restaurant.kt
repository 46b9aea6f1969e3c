package com.prinelio.app.layers.entities.offers

// This package has no RestaurantData of its own; the remote model is the one with these fields.
import com.prinelio.datasource.remote.model.offers.RestaurantData

/**
 * Pairs the uuid with its RestaurantData.
 */
data class Restaurant(
    val uuid: String,
    val data: RestaurantData
)
