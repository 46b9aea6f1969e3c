/*
 * Passes every received throwable to the held CheckoutView's showError method.
 */
package com.prinelio.app.layers.presentation.features.checkout

class ShowErrorRef1(val view: CheckoutView) : Function1<Throwable, Unit>{
    override fun invoke(e: Throwable) {
        view.showError(e)
    }
}
