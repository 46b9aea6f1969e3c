/*
 * Bundles one order's details with its group basket users and its selected basket items into a
 * single value.
 */
package com.prinelio.app.layers.presentation.features.order.tracking

import com.prinelio.datasource.local.model.BasketItem
import com.prinelio.datasource.remote.model.basket.GroupBasketUserResponse
import com.prinelio.datasource.remote.model.order.OrderDetails

data class OrderTrackingData(
    val order: OrderDetails,
    val usersGroup: List<GroupBasketUserResponse>,
    val selectedOrderItems: List<BasketItem>,
) {
    /**
     * Labels the output OrderTracking instead of using the class name.
     */
    override fun toString(): String =
        "OrderTracking(order=$order, usersGroup=$usersGroup, selectedOrderItems=$selectedOrderItems)"
}
