package com.prinelio.app.layers.presentation.features.delivery

import com.airbnb.mvrx.Success

class DeliveryCheckedChangeHandler(
    private val fragment: DeliveryFragment,
    private val state: DeliveryState,
) : Function1<Boolean, Unit> {
    override fun invoke(checked: Boolean) {
        fragment.accessDeliveryViewModel().setOnlineMode(checked)
        // Online mode is set first; the cast below requires userData to be Success whenever
        // checked is true.
        if (checked) {
            fragment.trackOnlineOrdering(
                (state.userData as Success<UserData>)().user.id
            )
        }
    }
}
