/*
 * Holds a ranked restaurant list, where each entry pairs a uuid with display data such as a menu
 * item, delivery state and rating.
 */
package com.prinelio.app.layers.entities

import com.prinelio.app.layers.entities.offers.RestaurantData.DeliveryHours
import com.prinelio.app.models.MenuItem

@Suppress("unused")
data class RankedRestaurantsResponse(val data: List<Restaurant>) {

    data class Restaurant(val uuid: String,
                          val data: RestaurantData) {

        /**
         * logo can be null as well as its empty default, and deliveryHours uses the offers
         * RestaurantData.DeliveryHours type, not a member of this class.
         */
        @Suppress("unused")
        data class RestaurantData(val shortCode: String,
                                  val name: String,
                                  val logo: String? = "",
                                  val item: MenuItem,
                                  val deliveryNow: Boolean,
                                  val deliveryHours: DeliveryHours?,
                                  val cuisinesName: List<String> = listOf(),
                                  val rating: Float?,
                                  val estimatedDeliveryTime: Int?,
                                  val restaurantZoneIsBusy: Boolean)
    }
}
