/*
 * Lists basket operation outcomes: SUCCESS alongside failure kinds, such as an unavailable item or
 * a locked or placed basket.
 */
package com.prinelio.app.layers.entities.basket.remote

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
