/*
 * Holds one order line as returned by the server.
 */
package com.prinelio.app.models

import com.prinelio.app.models.database_entities.BasketExtraItem

data class OrderItemResponse(
        val sizeName: String = "",
        val itemUUID: String = "",
        val orderItemUUID: String = "",
        val quantity: Int = 0,
        val price: Double = 0.0,
        val itemName: String = "",
        val sizeUUID: String = "",
        val comment: String? = null,
        val photoUrl: String? = null,
        val extras: List<OrderExtraCategoryResponse> = emptyList(),
) {
    /**
     * Flattens the extras of every category into one list, keeping category order and then item
     * order, and drops the grouping. For example, categories with 2 and 1 items give 3
     * BasketExtraItems, and no extras give an empty list. It is built once on first access and
     * cached.
     */
    val basketExtraItems: List<BasketExtraItem> by lazy {
        val basketExtraItems: ArrayList<BasketExtraItem> = ArrayList()
        val extraItems: ArrayList<OrderExtraItemResponse> = ArrayList()

        extras.forEach { extraCatResponse -> extraItems.addAll(extraCatResponse.extraItems) }

        extraItems.forEach { orderExtraItemResponse -> basketExtraItems.add(BasketExtraItem(orderExtraItemResponse)) }

        basketExtraItems
    }
}
