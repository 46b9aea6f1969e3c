package com.prinelio.app.layers.presentation.features.checkout

import com.prinelio.datasource.local.model.Basket

/**
 * Each emitted basket goes straight to the view's showBasket.
 */
class SetBasketDetailsRef(val view: CheckoutView) : Function1<Basket, Unit>{
    override fun invoke(basket: Basket) {
        view.showBasket(basket)
    }
}
