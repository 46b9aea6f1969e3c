/*
 * Holds everything the basket screen shows in one value, from restaurant, receipt and item lists
 * to error flags and button visibility, with two checks that depend on whether the basket is a
 * replacement.
 */
package com.prinelio.app.layers.presentation.features.basket.v2

import androidx.annotation.StringRes
import com.prinelio.app.R
import app.basket3.BasketBranchDomain
import app.basket3.BasketCategoriesDomain
import app.basket3.BasketItemDomain
import app.basket3.BasketReceipt
import app.basket3.BasketRestaurant2

/**
 * Only isLoading must be given; the other fields default to null, false, zero or empty, except
 * showAddItemsButton (true) and the order details title.
 */
data class BasketUIState(
    val isLoading :Boolean,
    val restaurant:BasketRestaurant2? = null,
    val branch: BasketBranchDomain? = null ,
    val animateError: Boolean = false,
    val receipt: BasketReceipt? = null,
    val categories: List<BasketCategoriesDomain>? = null,
    val loadingItems: MutableList<String> = mutableListOf(),
    val minimumOrderValue: Double = 0.0,
    val remainsToExceedMinPromoValue: Double = 0.0,
    val isErrorPriceChanged: Boolean = false,
    val isErrorPromoMinOrderValue: Boolean = false,
    val isErrorItemNotAvailable: Boolean = false,
    val isErrorMinOrderValue: Boolean = false,
    val errors: Set<String> = setOf(),
    val promoCode :String ?= null,
    val paymentType :String = "",
    val promoMinOrderValueErrorMsg :String ?= null,
    val isReplacementBasket: Boolean = false,
    @StringRes val orderDetailsTitleStringRes: Int = R.string.title_order_details,
    val numberOfUnavailableItems :Int = 0,
    val unavailableItems: List<BasketItemDomain>? = null,
    val availableItems: List<BasketItemDomain>? = null,
    val basketItemsSortedByUnavailableFirst: List<BasketItemDomain>? = null,
    val showAddItemsButton: Boolean = true,
    val showChooseReplacementsButton: Boolean = false,
    val replacementOrderUUID :String? = null,
) {
    // A non-replacement basket is always valid; a replacement basket needs more than one available item.
    fun isValidReplacementState(): Boolean {
        // takeIf turns false into null, so the elvis yields true; a null availableItems counts as
        // zero, so a replacement with one item gives false.
        return (isReplacementBasket.takeIf { it }?.let { (availableItems?.size ?: 0) > 1 } ?: true)

    }
    fun isReplacementWithReceiptValue(): Boolean {
        // Same pattern but falling back to false; a null receipt reads as 0.0, so only a
        // replacement with a positive walletDepositBack returns true.
        return (isReplacementBasket.takeIf { it }?.let { (receipt?.walletDepositBack ?: 0.0) > 0.0 } ?: false)
    }
}
