/*
 * Pairs a basket error category with its accompanying text message.
 */
package com.prinelio.datasource.remote.model.basket

data class BasketErrorResponse(
    val error: BasketErrorType,
    val message: String
)
