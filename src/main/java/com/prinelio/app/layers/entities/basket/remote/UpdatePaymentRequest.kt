/*
 * Pairs a payment string with a card identifier that may be null.
 */
package com.prinelio.app.layers.entities.basket.remote

data class UpdatePaymentRequest(
        val payment: String,
        val cardUUID: String?
)
