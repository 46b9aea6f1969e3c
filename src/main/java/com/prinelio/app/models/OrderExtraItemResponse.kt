/*
 * Describes one extra added to an order, with its quantity, price, item, size and photo.
 */
package com.prinelio.app.models

data class OrderExtraItemResponse(
    val orderItemExtraUUID: String = "",
    val quantity: Int = 0,
    val price: Double = 0.0,
    val itemUUID: String = "",
    val itemName: String = "",
    val sizeUUID: String = "",
    val sizeName: String = "",
    val photoUrl: String = "")
