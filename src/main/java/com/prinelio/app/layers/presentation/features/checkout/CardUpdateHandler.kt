/*
 * Feeds a newly chosen credit card into the checkout controller's current data.
 */
package com.prinelio.app.layers.presentation.features.checkout

import app.payment.CreditCardDomain

/**
 * Handles credit card update events
 */
class CardUpdateHandler(
    private val fragment: CheckoutFragment
) {
    fun onCardUpdated(card: CreditCardDomain) {
        // When currentData is null, the safe call yields null, so setData receives null.
        fragment.checkoutController.setData(fragment.checkoutController.currentData?.copy(selectedPaymentCreditCard = card))
    }
}
