/*
 * Lists the reasons an item can be flagged. isUnavailable treats all of them except
 * ITEM_PRICE_CHANGE as unavailable.
 */
package app.basket3

enum class ItemUnavailableReason {
    ITEM_UNAVAILABLE_IN_BRANCH,
    ITEM_UNAVAILABLE_NOW,
    ITEM_UNAVAILABLE_FOR_DELIVERY,
    ITEM_PRICE_CHANGE,
}
