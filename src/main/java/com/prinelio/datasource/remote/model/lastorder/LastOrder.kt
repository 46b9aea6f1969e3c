/*
 * Groups an order's identifier, optional short code, restaurant summary and line items.
 */
package com.prinelio.datasource.remote.model.lastorder

data class LastOrder(
    val orderUUID: String,
    val orderShortCode: String?,
    val restaurantCompactData: RestaurantCompactData,
    val orderItems: List<OrderItem>,
)
