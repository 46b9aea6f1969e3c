/*
 * Pairs a basket error category with its human-readable message text.
 */
package com.prinelio.app.layers.entities.basket.remote

data class BasketErrorResponse(
    val error: BasketErrorType,
    val message: String
)
