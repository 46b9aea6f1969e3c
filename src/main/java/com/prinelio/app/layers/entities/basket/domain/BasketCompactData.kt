/*
 * Parcelable domain snapshot of one basket: its restaurant, item count, subtotal and total, group
 * and lock flags, admin UUID and an optional promo error.
 */
package com.prinelio.app.layers.entities.basket.domain

import com.prinelio.datasource.remote.model.basket.PromoError
import kotlinx.parcelize.Parcelize

@Parcelize
data class BasketCompactData(
    val uuid: String,
    val restaurantUUID: String,
    val restaurantName: String,
    val itemCount: Int,
    val subTotal: Double,
    val totalPrice: Double,
    val isGroup: Boolean,
    val isLocked: Boolean,
    val adminUserUUID: String,
    val promoError: PromoError?
) : BasketCompact()
