/*
 * Computes values from basket data: the extras cost of an item, total item quantities and whether
 * an item error means the item is unavailable.
 */
@file:JvmName("BasketSummaryKt")

package com.prinelio.datasource.remote.model.basket

val BasketItem.extrasPrice: Double
    get() {
        // The sum counts each extra once and is not multiplied by the item's quantity; for
        // example, extras priced 1.5 and 2.0 give 3.5.
        val allExtrasIn = extras.flatMap { it.extraItems }
        return allExtrasIn.sumOf { it.price }
    }

val BasketSummaryApiModel.itemCount: Int
    get() = data.items.sumOf { it.quantity }

val BasketData.items: List<BasketItem>
    get() = categories.flatMap { it.items }

val BasketData.itemsQuantity: Int
    get() = categories.flatMap { it.items }.sumOf { it.quantity
    }

/**
 * A null receiver falls to else and returns false.
 */
fun ItemError?.isUnavailable() = when (this) {
    ItemError.ITEM_UNAVAILABLE_IN_BRANCH,
    ItemError.ITEM_UNAVAILABLE_NOW,
    ItemError.ITEM_UNAVAILABLE_FOR_DELIVERY -> true
    else -> false
}
