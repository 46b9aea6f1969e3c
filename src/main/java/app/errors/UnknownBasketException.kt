/*
 * Basket error that fromResponse returns for unmatched or missing error types.
 */
package app.errors

class UnknownBasketException : BasketException()
