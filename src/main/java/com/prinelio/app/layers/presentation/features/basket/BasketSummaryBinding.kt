/*
 * Fills a basket entry row from compact basket data and forwards taps on its full-state view to
 * onClick; Java callers reach it through class BasketBinder.
 */
@file:JvmName("BasketBinder")

package com.prinelio.app.layers.presentation.features.basket

import com.prinelio.app.R
import com.prinelio.app.layers.entities.basket.domain.BasketCompactData
import app.ui.binding.BasketEntryViewBinding
import app.util2.formatDecimal2

fun BasketEntryViewBinding.bindBasketCompact(
    basket: BasketCompactData,
    onClick: () -> Unit
) {
    tvBasketPrice.text = root.context.resources.getString(
        R.string.label_text_egp,
        basket.totalPrice.formatDecimal2()
    )
    viewBasketEntryFullState.setOnClickListener { onClick() }
    tvRestaurantName.text = basket.restaurantName
}
