/*
 * Returns false for OrderStateException, PromoException or their subclasses, and true for every
 * other throwable.
 */
package com.prinelio.app.layers.presentation.features.checkout

import app.errors.OrderStateException
import app.errors.PromoException

object ErrorFilterNotSpecial : Function1<Throwable, Boolean>{
    override fun invoke(it: Throwable): Boolean {
        return it !is OrderStateException && it !is PromoException
    }
}
