/*
 * Pairs restaurant details with order details; neither field has a default.
 */
package com.prinelio.app.models

data class Body(
    val restaurantInfo: RestaurantInfo,
    val orderInfo: OrderInfo
)
