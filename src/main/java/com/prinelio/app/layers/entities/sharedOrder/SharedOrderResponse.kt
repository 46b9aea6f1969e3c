/*
 * Models a shared order read from JSON through Moshi's @Json key names: the order UUID, a Ref with
 * restaurant and sender details, and a Data block with the order contents. Data groups order items
 * by category, and its items getter flattens them into one list. basketItems turns that flat list
 * into BasketItem objects for the local basket. basketItems is built on first access and then
 * reused, while items rebuilds its list on every call.
 */
package com.prinelio.app.layers.entities.sharedOrder

import com.prinelio.datasource.local.model.BasketItem
import com.prinelio.datasource.remote.model.order.DeliveryTimeType
import com.prinelio.datasource.remote.model.order.OrderCategoryResponse
import com.prinelio.datasource.remote.model.order.OrderItemResponse
import com.prinelio.datasource.remote.model.order.OrderReceipt
import com.squareup.moshi.Json

data class SharedOrderResponse(
    @Json(name = "orderUUID") val orderUUID: String,
    @Json(name = "ref") val ref: Ref,
    @Json(name = "data") val data: Data
) {

    /**
     * Items follow category order, then their order within each category; with no categories this
     * is an empty list.
     */
    val basketItems by lazy {
        data.items.map {
            BasketItem(it)
        }
    }

    data class Data(
        @Json(name = "fleet") val fleet: Boolean? = null,
        @Json(name = "orderShortCode") val orderShortCode: String? = null,
        @Json(name = "deliveryTime") val deliveryTime: DeliveryTimeType? = DeliveryTimeType.NOW,
        @Json(name = "receipt") val receipt: OrderReceipt = OrderReceipt(),
        @Json(name = "categories") val categories: List<OrderCategoryResponse> = emptyList(),
        @Json(name = "group") val group: Boolean,
    ) {
        // All items of all categories, flattened into one list
        val items: List<OrderItemResponse>
            get() = categories.flatMap {
                it.items
            }
    }

    /**
     * The JSON key userName is exposed here as senderName.
     */
    data class Ref(
        @Json(name = "restaurantLogo") val restaurantLogo: String? = null,
        @Json(name = "restaurantName") val restaurantName: String,
        @Json(name = "restaurantUUID") val restaurantUUID: String,
        @Json(name = "userUUID") val userUUID: String,
        @Json(name = "userName") val senderName: String,
        @Json(name = "restaurantShortCode") val restaurantShortCode: String,
    )
}
