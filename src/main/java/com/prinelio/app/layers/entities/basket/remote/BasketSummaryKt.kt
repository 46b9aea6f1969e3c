/*
 * Totals and lookups over a basket's nested categories, items, extra groups and extra items. Each
 * helper first flattens the nested lists into a temporary list, then sums quantities or prices or
 * searches that list. Several helpers compute the same result, once as a free function and once as
 * an extension. Empty lists give 0 or null.
 */
@file:JvmName("BasketSummaryKt")

package com.prinelio.app.layers.entities.basket.remote

/**
 * Sums the price of every extra item across all of the item's extra groups, without multiplying by
 * item quantity; e.g. groups [1.5, 2.0] and [0.5] give 4.0.
 */
fun getExtraPrice(item: BasketItem): Double {
    var extraPrice = 0.0

    val extras = mutableListOf<BasketExtraItem>()

    item.extras.forEach { extras.addAll(it.extraItems) }

    extras.forEach {
        extraPrice += it.price
    }

    return extraPrice
}

fun BasketItem.getExtrasPrice(): Double {
    var extraPrice = 0.0

    val extras = mutableListOf<BasketExtraItem>()

    this.extras.forEach { extras.addAll(it.extraItems) }

    extras.forEach {
        extraPrice += it.price
    }

    return extraPrice
}

/**
 * Counts units, not lines: two items with quantities 2 and 3 give 5.
 */
fun BasketData.getItemsQuantity(): Int {
    var itemQuantity = 0

    val items = mutableListOf<BasketItem>()

    this.categories.forEach { items.addAll(it.items) }

    items.forEach { itemQuantity += it.quantity }

    return itemQuantity
}

val BasketData.items: List<BasketItem>
    get() {
        val items = mutableListOf<BasketItem>()
        categories.forEach { items.addAll(it.items) }
        return items
    }

/**
 * Returns the first item whose basketItemUUID matches, or null when none does.
 */
fun getItem(remoteBasket: Basket, itemBasketUUID: String): BasketItem? {
    val items = mutableListOf<BasketItem>()

    remoteBasket.data.categories.forEach { items.addAll(it.items) }

    return items.find { basketItem ->
        basketItem.basketItemUUID == itemBasketUUID
    }
}

fun Basket.getItemCount(): Int {
    var itemCount = 0

    val items = mutableListOf<BasketItem>()

    this.data.categories.forEach { items.addAll(it.items) }

    items.forEach { itemCount += it.quantity }

    return itemCount
}

fun getItemCountFromBasket(basket: Basket): Int {
    var itemCount = 0

    val items = mutableListOf<BasketItem>()

    basket.data.categories.forEach { items.addAll(it.items) }

    items.forEach { itemCount += it.quantity }

    return itemCount
}

fun getItemCountFromCategory(category: BasketCategories): Int {
    var itemCount = 0

    category.items.forEach { itemCount += it.quantity }

    return itemCount
}

/**
 * Declared on a nullable ItemError, so a null error counts as available (false).
 */
val ItemError?.isUnavailable: Boolean
    get() {
        return when (this) {
            ItemError.ITEM_UNAVAILABLE_IN_BRANCH, ItemError.ITEM_UNAVAILABLE_NOW, ItemError.ITEM_UNAVAILABLE_FOR_DELIVERY -> true

            else -> false
        }
    }
