/*
 * Behaves like RetryHandler: a retry calls the fragment's onCheckoutDone.
 */
package com.prinelio.app.layers.presentation.features.checkout

class RetryHandler2(private val fragment: CheckoutFragment) {

    fun onRetry() {
        fragment.onCheckoutDone()
    }
}
