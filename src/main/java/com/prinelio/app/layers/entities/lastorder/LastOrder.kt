/*
 * Bundles an order's ids, restaurant summary and items; only the short code is nullable.
 */
package com.prinelio.app.layers.entities.lastorder

data class LastOrder(
    val orderUUID: String,
    val orderShortCode: String?,
    val restaurantCompactData: RestaurantCompactData,
    val orderItems: List<OrderItem>
)
