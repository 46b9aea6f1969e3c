/*
 * Calls showError on its CheckoutView with each throwable it is given.
 */
package com.prinelio.app.layers.presentation.features.checkout

class ShowErrorRef7(val view: CheckoutView) : Function1<Throwable, Unit>{
    override fun invoke(e: Throwable) {
        view.showError(e)
    }
}
