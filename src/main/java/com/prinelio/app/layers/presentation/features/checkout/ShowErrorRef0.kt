/*
 * Forwards each throwable to the held CheckoutView's showError, returning nothing.
 */
package com.prinelio.app.layers.presentation.features.checkout

class ShowErrorRef0(val view: CheckoutView) : Function1<Throwable, Unit>{
    override fun invoke(e: Throwable) {
        view.showError(e)
    }
}
