/*
 * Bundles an order's details with the group basket users and the selected basket items into one
 * immutable value for order tracking.
 */
package com.prinelio.app.layers.presentation.features.order.tracking

import com.prinelio.datasource.remote.model.basket.GroupBasketUserResponse
import com.prinelio.datasource.remote.model.order.OrderDetails
import com.prinelio.datasource.local.model.BasketItem

data class OrderTracking(
    val order: OrderDetails,
    val usersGroup: List<GroupBasketUserResponse>,
    val selectedOrderItems: List<BasketItem>
)
