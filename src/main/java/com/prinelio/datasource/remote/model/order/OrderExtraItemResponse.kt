/*
 * Describes one extra item on an order, with its size, quantity and price; missing fields default
 * to empty strings or zero.
 */
package com.prinelio.datasource.remote.model.order

data class OrderExtraItemResponse(
    val orderItemExtraUUID: String = "",
    val quantity: Int = 0,
    val price: Double = 0.0,
    val itemUUID: String = "",
    val itemName: String = "",
    val sizeUUID: String = "",
    val sizeName: String = "",
    val photoUrl: String = ""
)
