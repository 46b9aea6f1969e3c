/*
 * Routes every throwable it receives to showError on the held CheckoutView.
 */
package com.prinelio.app.layers.presentation.features.checkout

class ShowErrorRef5(val view: CheckoutView) : Function1<Throwable, Unit>{
    override fun invoke(e: Throwable) {
        view.showError(e)
    }
}
