/*
 * Accepts a basket and does nothing with it, as a no-op consumer.
 */
package com.prinelio.app.layers.presentation.features.checkout

import com.prinelio.datasource.local.model.Basket

object IgnoreBasketHandler : Function1<Basket, Unit>{
    override fun invoke(basket: Basket) {
        // ignore
    }
}
