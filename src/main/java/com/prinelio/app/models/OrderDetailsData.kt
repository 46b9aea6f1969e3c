/*
 * Holds an order's full payload; items come from flattening every category, so the categories are
 * the only place items are stored.
 */
package com.prinelio.app.models

import com.prinelio.app.models.database_entities.UserAddress

data class OrderDetailsData(
    val createdAt: String = "",
    val acceptedAt: String? = null,
    val orderShortCode: String = "",
    val receipt: OrderReceipt = OrderReceipt(),
    val promoDetails: Promo? = null,
    val orderDeliveryAddress: UserAddress = UserAddress(),
    val paymentTypeEnum: PaymentType = PaymentType.CASH_ON_DELIVERY,
    var orderStateEnum: String = "",
    val categories: List<OrderCategoryResponse> = emptyList(),
    val group: Boolean = false,
    val deliveryTime: DeliveryTimeType? = DeliveryTimeType.NOW,
    val fleet: Boolean = false,
    val estimatedDeliveryTime: Long? = 0L
) {

    /**
     * Rebuilt on each read, keeping category order and then item order.
     */
    val items: List<OrderItemResponse>
        get() = categories.flatMap { it.items }

    /**
     * Uses the same flattening as items, so it counts items across all categories.
     */
    val itemCount: Int
        get() = categories.flatMap { it.items }.size
}
