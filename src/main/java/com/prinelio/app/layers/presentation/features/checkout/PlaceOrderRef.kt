/*
 * Hands each basket it receives to the held CheckoutPresenter's placeOrder method, returning
 * nothing.
 */
package com.prinelio.app.layers.presentation.features.checkout

import com.prinelio.datasource.local.model.Basket

class PlaceOrderRef(val presenter: CheckoutPresenter) : Function1<Basket, Unit>{
    override fun invoke(basket: Basket) {
        presenter.placeOrder(basket)
    }
}
