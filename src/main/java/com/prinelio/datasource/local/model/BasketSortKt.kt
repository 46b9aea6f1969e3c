package com.prinelio.datasource.local.model

// Sorts by line total (price * quantity), highest first, and keeps at most the first two items.
fun List<BasketItem>.sortBasketItems(): List<BasketItem> {
    // E.g. price 10 × 3 (30) sorts before price 25 × 1 (25).
    val basketItems = this.toMutableList().sortedWith(Comparator {
        first, second ->
        compareValues(second.price * second.quantity, first.price * first.quantity)
    })
    return if (basketItems.count() <= 1) {
        basketItems
    } else {
        // Only reached with two or more items, so indices stay in range.
        basketItems.subList(0, 2)
    }
}
