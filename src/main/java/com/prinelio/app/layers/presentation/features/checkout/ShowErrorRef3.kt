/*
 * Displays each received throwable by calling showError on its CheckoutView.
 */
package com.prinelio.app.layers.presentation.features.checkout

class ShowErrorRef3(val view: CheckoutView) : Function1<Throwable, Unit>{
    override fun invoke(e: Throwable) {
        view.showError(e)
    }
}
