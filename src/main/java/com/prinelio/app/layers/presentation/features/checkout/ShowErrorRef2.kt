/*
 * Sends each throwable unchanged to showError on the CheckoutView it holds.
 */
package com.prinelio.app.layers.presentation.features.checkout

class ShowErrorRef2(val view: CheckoutView) : Function1<Throwable, Unit>{
    override fun invoke(e: Throwable) {
        view.showError(e)
    }
}
