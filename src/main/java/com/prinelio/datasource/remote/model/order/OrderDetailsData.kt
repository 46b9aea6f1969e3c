/*
 * Holds an order's payload (timestamps, receipt, promo, address, payment, state, delivery options
 * and items grouped by category), with a default for every field.
 */
package com.prinelio.datasource.remote.model.order

import com.prinelio.datasource.local.model.UserAddress
import com.prinelio.datasource.remote.model.others.Promo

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
    val estimatedDeliveryTime: Long? = 0,
    val reason: String? = null,
) {

    /**
     * Rebuilt on every access by concatenating each category's items in category order; e.g.
     * categories holding 2 and 3 items give 5.
     */
    val items: List<OrderItemResponse>
        get() = mutableListOf<OrderItemResponse>().apply {
            categories.forEach { addAll(it.items) }
        }


    /**
     * Rebuilds the whole list on each call just to count it.
     */
    val itemCount: Int
        get() = items.size
}
