/*
 * Applies a chosen user address to DeliveryState as an already-successful value and copies it into
 * the filters, so both places hold the same address.
 */
package com.prinelio.app.layers.presentation.features.delivery

import com.airbnb.mvrx.Success
import com.prinelio.datasource.local.model.UserAddress

class SelectedAddressReducer(
    private val address: UserAddress
) : (DeliveryState) -> DeliveryState {
    
    override fun invoke(state: DeliveryState): DeliveryState {
        return state.copy(
            userAddress = Success(address),
            filters = state.filters.copy(userAddress = address)
        )
    }
}
