/*
 * Delivers each received throwable to showError on the held CheckoutView instance.
 */
package com.prinelio.app.layers.presentation.features.checkout

class ShowErrorRef8(val view: CheckoutView) : Function1<Throwable, Unit>{
    override fun invoke(e: Throwable) {
        view.showError(e)
    }
}
