/*
 * Basket error that BasketException.fromResponse returns for ORDER_IS_GROUP responses.
 */
package app.errors

class OrderGroupException : BasketException()
