/*
 * Counts a group basket's items by summing quantities across every user's categories.
 */
@file:JvmName("GroupBasketSummaryKt")

package com.prinelio.datasource.remote.model.basket

val GroupBasketSummaryResponse.itemsQuantity: Int
    get() = data.users.flatMap { user -> user.categories.flatMap { it.items } }
        .sumOf { it.quantity }
