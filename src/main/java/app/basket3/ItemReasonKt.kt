/*
 * Returns true for any of the three ITEM_UNAVAILABLE reasons, and false for ITEM_PRICE_CHANGE or a
 * null receiver.
 */
package app.basket3

fun ItemUnavailableReason?.isUnavailable() =
    when(this) {
        ItemUnavailableReason.ITEM_UNAVAILABLE_IN_BRANCH,
        ItemUnavailableReason.ITEM_UNAVAILABLE_NOW,
        ItemUnavailableReason.ITEM_UNAVAILABLE_FOR_DELIVERY -> true
        else -> false
    }
