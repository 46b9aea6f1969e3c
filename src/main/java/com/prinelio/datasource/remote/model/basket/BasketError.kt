/*
 * Lists the basket error kinds, each constant passing its own name as the constructor value.
 */
package com.prinelio.datasource.remote.model.basket

/**
 * value is a plain constructor parameter, not a property, so constants do not keep it.
 */
enum class BasketError(value: String) {
    BRANCH_IS_NOT_OPEN("BRANCH_IS_NOT_OPEN"),
    BRANCH_IS_NOT_DELIVERING("BRANCH_IS_NOT_DELIVERING"),
    BRANCH_DO_NOT_COVER_ZONE("BRANCH_DO_NOT_COVER_ZONE"),
    RESTAURANT_DO_NOT_COVER_ZONE("RESTAURANT_DO_NOT_COVER_ZONE"),
    BELOW_MINIMUM_ORDER_VALUE("BELOW_MINIMUM_ORDER_VALUE")
}
