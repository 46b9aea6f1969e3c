/*
 * Request data for placing an order; items use the basket remote OrderItem, not models.OrderItem.
 */
package com.prinelio.app.models

import com.prinelio.app.layers.entities.basket.remote.OrderItem

data class OrderPayload(
    val branchUUID: String = "",
    val userAddressUUID: String = "",

    val location: Location? = null,

    val items: List<OrderItem> = emptyList(),
    val promoUUID: String?,
    val cardUUID: String?
)
