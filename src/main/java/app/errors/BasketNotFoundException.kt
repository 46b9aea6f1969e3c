/*
 * Basket error that BasketException.fromResponse returns for BASKET_NOT_FOUND responses.
 */
package app.errors

class BasketNotFoundException : BasketException()
