/*
 * Basket error that BasketException.fromResponse returns for BASKET_PLACED responses.
 */
package app.errors

class BasketPlacedException : BasketException()
