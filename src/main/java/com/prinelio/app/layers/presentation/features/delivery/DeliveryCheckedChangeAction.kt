/*
 * Callback with no arguments that asks the delivery fragment to update its app-started state.
 */
package com.prinelio.app.layers.presentation.features.delivery

class DeliveryCheckedChangeAction(
    private val fragment: DeliveryFragment,
) : Function0<Unit> {
    override fun invoke() {
        fragment.updateAppStartedState()
    }
}
