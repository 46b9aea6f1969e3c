/*
 * Receives the outcome of a card-add Single: success passes the response to
 * FortPaymentPresenter.startPurchase, while failure sets delivery mode false on the checkout view,
 * then shows the error.
 */
package com.prinelio.app.layers.presentation.features.checkout

import com.prinelio.app.models.online_payment.CardAddResponse
import app.support.FortPaymentPresenter
import io.reactivex.observers.DisposableSingleObserver

class CardAddCallback(private val fortPresenter: FortPaymentPresenter, private val presenter: CheckoutPresenter) : DisposableSingleObserver<CardAddResponse>() {

    override fun onSuccess(cardAddResponse: CardAddResponse) {
        fortPresenter.startPurchase(cardAddResponse)
    }

    override fun onError(e: Throwable) {
        presenter.viewOf().setDeliveryMode(false)
        presenter.viewOf().showError(e)
    }

}
