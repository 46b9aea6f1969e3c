/*
 * Holds an immutable snapshot of the group basket screen, from restaurant, promo, receipt and
 * members to the lock and error flags.
 */
package com.prinelio.app.layers.presentation.features.basket.v2.groups

import app.basket3.BasketPromo
import app.basket3.BasketReceipt
import app.basket3.BasketRestaurant2
import group.GroupMember

/**
 * Only adminView and isLoading are required, and every other field starts null, empty, false or
 * 0.0, so a changed state is normally made with copy.
 */
data class BasketState(
    val adminView: Boolean,
    val isLoading: Boolean,

    val restaurant: BasketRestaurant2? = null,
    val promoCode: BasketPromo? = null,
    val receipt: BasketReceipt? = null,
    val members: List<GroupMember>? = null,
    val expandedMembers: List<String> = mutableListOf(),
    val loadingItems: List<String> = mutableListOf(),

    val isUnlockLoading:Boolean = false,
    val isLockViewVisible:Boolean = false,
    val minimumOrderValue: Double = 0.0,

    val isErrorPriceChanged:Boolean = false,
    val isErrorItemNotAvailable:Boolean = false,
    val isErrorMinOrderValue:Boolean = false,
    val promoMinOrderValueErrorMsg: String? = null
)
