@file:JvmName("GroupBasketSummaryKt")

package com.prinelio.app.layers.entities.basket.remote

/**
 * Calculate the total number of items in the group basket
 */
fun GroupBasketSummaryResponse.getItemsQuantity(): Int {
    // Counts units across every user. Two users with quantity 2 each give 4.
    return this.data.users.flatMap { user ->
        user.categories.flatMap { it.items }
    }.sumOf { it.quantity }
}
