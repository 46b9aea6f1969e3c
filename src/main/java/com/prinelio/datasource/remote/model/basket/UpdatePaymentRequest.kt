/*
 * Carries a payment string and a card id that may be null.
 */
package com.prinelio.datasource.remote.model.basket

data class UpdatePaymentRequest(val payment: String, val cardUUID: String?)
