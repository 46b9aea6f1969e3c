/*
 * Lists the possible basket outcome values; SUCCESS is declared first, so its ordinal is zero.
 */
package com.prinelio.datasource.remote.model.basket

enum class BasketErrorType {
    SUCCESS,

    RESTAURANT_UNAVAILABLE,
    BRANCH_UNAVAILABLE,
    ITEM_UNAVAILABLE,
    BASKET_NOT_FOUND,

    USER_HAS_OLD_BASKET,
    BASKET_IS_LOCKED,
    USER_IS_ADMIN,
    BASKET_PLACED,

    ORDER_IS_GROUP
}
