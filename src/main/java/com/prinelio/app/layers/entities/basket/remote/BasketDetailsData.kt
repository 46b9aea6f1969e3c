package com.prinelio.app.layers.entities.basket.remote

import com.prinelio.app.layers.entities.basket.requests.DeliveryTimeType
import com.prinelio.app.models.Promo

/**
 * Basket CRUD response
 *
 * @property receipt details of basket
 * @property deliveryDuration in case of having delivery
 * @property minimumOrderValue assigned value
 * @property deliveryTime delivery time type, [DeliveryTimeType.NOW] by default
 * @property paymentType like cash cards etc
 * @property categories list of category
 * @property error basket error
 * @property promoError basket promo error
 * @property promo get promos
 */
data class BasketDetailsData(
    val receipt: Receipt,
    val deliveryDuration: Int?,  // in case of having delivery
    val minimumOrderValue: Double = 0.0,
    val deliveryTime: String? = DeliveryTimeType.NOW.type,  // delivery time type
    val paymentType: PaymentMethod,
    val categories: MutableList<BasketCategories>,
    // null here means there's no error
    val error: BasketError?,
    val promoError: PromoError?,
    val promo: Promo?,
)
