/*
 * Enum of four item error kinds, with no fields or behaviour.
 */
package com.prinelio.app.layers.entities.basket.remote

enum class ItemError {
    ITEM_UNAVAILABLE_IN_BRANCH,
    ITEM_UNAVAILABLE_NOW,
    ITEM_UNAVAILABLE_FOR_DELIVERY,
    ITEM_PRICE_CHANGE
}
