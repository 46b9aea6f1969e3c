/*
 * Shows the location disclaimer tooltip under the new design, and otherwise the change-location
 * tooltip.
 */
package com.prinelio.app.layers.presentation.features.delivery

class DeliveryStateToggleHandler(
    private val fragment: DeliveryFragment,
) : Function1<DeliveryState, Unit> {
    override fun invoke(state: DeliveryState) {
        if (state.isNewDesign) {
            fragment.showLocationDisclaimerTooltip()
        } else {
            fragment.showChangeLocationTooltip()
        }
    }
}
