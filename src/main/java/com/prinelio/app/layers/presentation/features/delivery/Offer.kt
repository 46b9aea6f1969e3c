/*
 * Holds one restaurant offer for display: restaurant identity, offer text and photo, expiry,
 * delivery availability and hours. Rating, cuisines and delivery duration may be null.
 */
package com.prinelio.app.layers.presentation.features.delivery

import com.prinelio.datasource.remote.model.offers.RestaurantData

data class Offer(
    val restaurantShortCode: String,
    val restaurantName: String,
    val restaurantLogo: String,
    val offerText: String,
    val offerPhoto: String,
    val expiryDays: Long,
    val deliveryNow: Boolean,
    val deliveryHours: RestaurantData.DeliveryHours?,
    val rating: Float?,
    val cuisinesNames: List<String>?,
    val deliveryDuration: Int?
)
