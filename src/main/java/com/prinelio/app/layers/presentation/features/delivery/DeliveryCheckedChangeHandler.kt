/*
 * Switches the view model's online mode on each toggle; only when switched on does it track the
 * area name, which needs the captured user data to be a Success.
 */
package com.prinelio.app.layers.presentation.features.delivery

import com.airbnb.mvrx.Success

class DeliveryCheckedChangeHandler(
    private val fragment: DeliveryFragment,
    private val state: DeliveryState,
) : Function1<Boolean, Unit> {
    override fun invoke(checked: Boolean) {
        fragment.deliveryViewModel.setOnlineMode(checked)
        if (checked) {
            fragment.trackOnlineOrderingToggle(
                (state.userData as Success<UserData>)().area.name
            )
        }
    }
}
