/*
 * Holds one ordered item as received from the server, with defaults for any absent field, and
 * flattens its grouped extras into basket extra items.
 */
package com.prinelio.datasource.remote.model.order

import com.prinelio.datasource.local.model.BasketExtraItem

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
    val extras: List<OrderExtraCategoryResponse> = emptyList()
) {

    /**
     * Built once on first read: extras from every category are joined in category order, then each
     * one is wrapped as a BasketExtraItem, so no extras give an empty list.
     */
    val basketExtraItems: List<BasketExtraItem> by lazy {
        mutableListOf<BasketExtraItem>().apply {
            val items = mutableListOf<OrderExtraItemResponse>()
            extras.forEach {
                items.addAll(it.extraItems)
            }
            items.forEach {
                this.add(BasketExtraItem(it))
            }
        }
    }

}
