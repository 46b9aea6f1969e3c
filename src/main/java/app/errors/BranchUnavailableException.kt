/*
 * Basket error that BasketException.fromResponse returns for BRANCH_UNAVAILABLE responses.
 */
package app.errors

class BranchUnavailableException: BasketException()
