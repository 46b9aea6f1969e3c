package com.prinelio.app.layers.presentation.features.checkout

import com.prinelio.datasource.local.model.Basket

/**
 * Each emitted basket is forwarded to the presenter's applyBasket.
 */
class UpdateBasketViewsRef(val presenter: CheckoutPresenter) : Function1<Basket, Unit>{
    override fun invoke(basket: Basket) {
        presenter.applyBasket(basket)
    }
}
