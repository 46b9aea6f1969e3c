package com.prinelio.app.layers.presentation.features.checkout

import com.prinelio.datasource.local.model.Basket

/**
 * Forwards each emitted basket to presenter.applyBasket for display.
 */
class UpdateBasketViewsRefCopy(val presenter: CheckoutPresenter) : Function1<Basket, Unit>{
    override fun invoke(basket: Basket) {
        presenter.applyBasket(basket)
    }
}
