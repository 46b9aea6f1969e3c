/*
 * Lists the basket error kinds, which BasketData writes into a Parcel by constant name and
 * rebuilds with valueOf.
 */
package com.prinelio.app.layers.entities.basket.remote

/**
 * Basket error
 */
enum class BasketError(value: String) {
    BRANCH_IS_NOT_OPEN("BRANCH_IS_NOT_OPEN"),
    BRANCH_IS_NOT_DELIVERING("BRANCH_IS_NOT_DELIVERING"),
    BRANCH_DO_NOT_COVER_ZONE("BRANCH_DO_NOT_COVER_ZONE"),
    RESTAURANT_DO_NOT_COVER_ZONE("RESTAURANT_DO_NOT_COVER_ZONE"),
    BELOW_MINIMUM_ORDER_VALUE("BELOW_MINIMUM_ORDER_VALUE")
}
