package com.prinelio.app.layers.presentation.features.checkout

import com.prinelio.datasource.local.model.Basket

/**
 * Each emitted basket goes directly to view.showBasket unchanged.
 */
class SetBasketDetailsRefCopy(val view: CheckoutView) : Function1<Basket, Unit>{
    override fun invoke(basket: Basket) {
        view.showBasket(basket)
    }
}
