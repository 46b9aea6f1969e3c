/*
 * Basket error that BasketException.fromResponse returns for ITEM_UNAVAILABLE responses.
 */
package app.errors

class ItemUnavailableException : BasketException()
