/*
 * Lists the three states a basket item can carry: none, price changed, unavailable.
 */
package app.basket4

enum class BasketItemStatus {
    NONE,
    ITEM_PRICE_CHANGED,
    ITEM_UNAVAILABLE
}
