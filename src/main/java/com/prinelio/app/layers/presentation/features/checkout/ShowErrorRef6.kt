/*
 * Forwards each error to the CheckoutView's showError and returns nothing afterwards.
 */
package com.prinelio.app.layers.presentation.features.checkout

class ShowErrorRef6(val view: CheckoutView) : Function1<Throwable, Unit>{
    override fun invoke(e: Throwable) {
        view.showError(e)
    }
}
