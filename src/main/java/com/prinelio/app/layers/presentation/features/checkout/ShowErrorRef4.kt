/*
 * Hands each throwable to the stored CheckoutView's showError, with no other handling.
 */
package com.prinelio.app.layers.presentation.features.checkout

class ShowErrorRef4(val view: CheckoutView) : Function1<Throwable, Unit>{
    override fun invoke(e: Throwable) {
        view.showError(e)
    }
}
