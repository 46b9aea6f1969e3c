package com.prinelio.app.layers.presentation.features.delivery

// Adapts DeliveryFragment.handleError for use as a suspending failure handler.
private class FailureCallbackThree(
        private val receiver: DeliveryFragment
) {
    /**
     * Suspending, so it fits where a suspending failure handler is required.
     */
    suspend operator fun invoke(e: Throwable) {
        receiver.handleError(e)
    }
}
