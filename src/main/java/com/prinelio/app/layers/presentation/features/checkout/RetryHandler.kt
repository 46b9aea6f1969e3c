/*
 * Routes a retry request to the fragment's onCheckoutDone.
 */
package com.prinelio.app.layers.presentation.features.checkout

class RetryHandler(private val fragment: CheckoutFragment) {

    fun onRetry() {
        fragment.onCheckoutDone()
    }
}
