/*
 * Reacts to a card that was just added. It logs an analytics event and sets the fragment's payment
 * type to credit card. It then has the presenter select the card by its uuid and run its
 * payment-selected step, and finally stores the card in the controller's data.
 */
package com.prinelio.app.layers.presentation.features.checkout

import com.prinelio.app.prinelioApplication
import app.payment.CreditCardDomain
import com.prinelio.datasource.remote.model.basket.PaymentMethod

/**
 * Handles credit card added events
 */
class CreditCardAddedHandler(
    private val fragment: CheckoutFragment
) {
    fun onCreditCardAdded(card: CreditCardDomain) {
        prinelioApplication.getInstance().prineLioAnalytics.logEvent("Action: Add New Credit Card - Successful")
        fragment.paymentType = "Credit Card"
        fragment.presenter.selectPaymentMethod(PaymentMethod.CREDIT_CARD, card.uuid)
        fragment.presenter.onPaymentMethodSelected()
        fragment.controller.setData(fragment.controller.currentData?.copy(selectedCard = card))
    }
}
