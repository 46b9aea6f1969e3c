/*
 * Holds an order's body: timestamps, receipt, promo, address, payment, state, categories and
 * delivery options. Every field has a default, so it builds with no arguments; only orderStateEnum
 * is var, and deliveryTime defaults to NOW but may be null.
 */
package app.domain

import app.basket3.BasketPromo
import app.domain2.UserAddressDomain

data class OrderDetailsDataDomain(
    val createdAt: String = "",
    val acceptedAt: String? = null,
    val orderShortCode: String = "",
    val receipt: OrderReceiptDomain = OrderReceiptDomain(),
    val promoDetails: BasketPromo? = null,
    val orderDeliveryAddress: UserAddressDomain = UserAddressDomain(),
    val paymentTypeEnum: PaymentMethod2 = PaymentMethod2.CASH_ON_DELIVERY,
    var orderStateEnum: String = "",
    val categories: List<OrderCategoryDomain> = emptyList(),
    val group: Boolean = false,
    val deliveryTime: DeliveryTime? = DeliveryTime.NOW,
    val fleet: Boolean = false,
    val estimatedDeliveryTime: Long? = 0L,
    val reason: String? = null
)
