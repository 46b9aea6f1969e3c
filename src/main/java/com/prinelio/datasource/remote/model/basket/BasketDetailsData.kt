/*
 * Basket details payload: basket and optional member receipts, delivery duration and time, payment
 * type, categorized items, and optional basket or promo errors.
 */
package com.prinelio.datasource.remote.model.basket

import com.prinelio.datasource.remote.model.basket.requests.DeliveryTimeType
import com.prinelio.datasource.remote.model.others.Promo

data class BasketDetailsData(
    val receipt: Receipt,
    val memberReceipt: Receipt?,
    val deliveryDuration: Int?,
    val minimumOrderValue: Double = 0.0,
    val deliveryTime: String? = DeliveryTimeType.NOW.type,
    val paymentType: PaymentMethod,
    val categories: List<BasketCategories>,
    val error: BasketError?,
    val promoError: PromoError?,
    val promo: Promo?
)
