package com.prinelio.app.layers.presentation.features.checkout

import com.prinelio.datasource.local.model.Basket

/**
 * Forwards each emitted basket to presenter.updateBasketViews for display.
 */
class UpdateBasketViewsRefCopy(val presenter: CheckoutPresenter) : Function1<Basket, Unit>{
    override fun invoke(basket: Basket) {
        presenter.updateBasketViews(basket)
    }
}
