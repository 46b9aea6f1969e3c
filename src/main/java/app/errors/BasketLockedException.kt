/*
 * Basket error that BasketException.fromResponse returns for BASKET_IS_LOCKED responses.
 */
package app.errors

class BasketLockedException : BasketException()
