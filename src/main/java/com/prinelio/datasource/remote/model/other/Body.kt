/*
 * Pairs restaurant information with order information in one data value.
 */
package com.prinelio.datasource.remote.model.other

data class Body(
    val restaurantInfo: RestaurantInfo,
    val orderInfo: OrderInfo
)
