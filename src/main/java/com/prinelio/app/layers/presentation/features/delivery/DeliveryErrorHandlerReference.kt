/*
 * Suspend error callback that forwards each throwable to the fragment's error handling.
 */
package com.prinelio.app.layers.presentation.features.delivery

class DeliveryErrorHandlerReference(
    private val fragment: DeliveryFragment,
) : suspend (Throwable) -> Unit {
    override suspend fun invoke(e: Throwable) {
        fragment.handleError(e)
    }
}
