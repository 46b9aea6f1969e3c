/*
 * Gathers what creating a basket needs: restaurant, branch and zone identifiers, an optional
 * address and the first order item.
 */
package com.prinelio.app.layers.entities.basket.requests

import com.prinelio.datasource.remote.model.basket.OrderItem

data class CreateBasketData(
    val restaurantUUID: String,
    val branchUUID: String,
    val zoneUUID: String,
    val addressUUID: String?,
    val firstItem: OrderItem
)
