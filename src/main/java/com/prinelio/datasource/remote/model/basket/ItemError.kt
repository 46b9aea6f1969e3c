/*
 * Four fixed item error kinds, each identified only by its constant name, with no extra data.
 */
package com.prinelio.datasource.remote.model.basket

enum class ItemError {
    ITEM_UNAVAILABLE_IN_BRANCH,
    ITEM_UNAVAILABLE_NOW,
    ITEM_UNAVAILABLE_FOR_DELIVERY,
    ITEM_PRICE_CHANGE
}
