/*
 * Models a ranked restaurant list. Each entry pairs a uuid with details such as menu item,
 * delivery state and hours, rating and offers.
 */
package com.prinelio.app.layers.entities.delivery

import com.prinelio.datasource.remote.model.offers.HybridOffer
import com.prinelio.datasource.remote.model.others.MenuItem
import com.prinelio.datasource.remote.model.others.RestaurantOffer

/**
 * flashOfferEndTime stays a raw string and may be null.
 */
data class RankedRestaurantsResponse(
    val data: List<Restaurant>,
    val flashOfferEndTime: String?
) {

    data class Restaurant(
        val uuid: String,
        val data: RestaurantData
    ) {

        /**
         * logo defaults to an empty string yet accepts null. deliveryHours is fully qualified to
         * tell the offers RestaurantData apart from this nested class.
         */
        data class RestaurantData(
            val shortCode: String,
            val name: String,
            val logo: String? = "",
            val item: MenuItem,
            val deliveryNow: Boolean,
            val deliveryHours: com.prinelio.datasource.remote.model.offers.RestaurantData.DeliveryHours?,
            val cuisinesName: List<String> = emptyList(),
            val rating: Float?,
            val estimatedDeliveryTime: Int?,
            val restaurantZoneIsBusy: Boolean,
            val offer: RestaurantOffer?,
            val hybridOffer: HybridOffer?
        )
    }
}
