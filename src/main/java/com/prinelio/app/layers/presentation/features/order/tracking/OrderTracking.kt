package com.prinelio.app.layers.presentation.features.order.tracking

import com.prinelio.app.layers.entities.basket.remote.GroupBasketUserResponse
import com.prinelio.app.models.OrderDetails
import com.prinelio.app.models.database_entities.BasketItem

/**
 * Groups an order's details with its group basket users and its selected items.
 */
data class OrderTracking(
    val order: OrderDetails,
    val usersGroup: List<GroupBasketUserResponse>,
    val selectedOrderItems: List<BasketItem>
)
