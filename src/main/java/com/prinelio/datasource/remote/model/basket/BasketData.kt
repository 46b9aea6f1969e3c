/*
 * Parcelable basket snapshot; getItems flattens its categories into one item list, keeping
 * category order and each category's item order.
 */
package com.prinelio.datasource.remote.model.basket

import android.os.Parcelable
import com.prinelio.datasource.local.model.UserAddress
import com.prinelio.datasource.remote.model.others.Promo
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the parceling code, so every property type must itself be Parcelable or
 * otherwise supported by Parcelize.
 */
@Parcelize
data class BasketData(
    val receipt: Receipt,
    val minimumOrderValue: Double = 0.0,
    val categories: List<BasketCategories>,
    val error: BasketError?,
    val promoError: PromoError?,
    val promo: Promo?,
    val deliveryAddress: UserAddress?
) : Parcelable

/**
 * The items of every category, in category order.
 */
fun BasketData.getItems(): List<BasketItem> = categories.flatMap { it.items }
