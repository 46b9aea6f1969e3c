package com.prinelio.app.layers.presentation.features.delivery

import com.airbnb.mvrx.Success
import com.prinelio.app.models.database_entities.UserAddress

class SelectedAddressReducer(
    private val address: UserAddress
) : (DeliveryState) -> DeliveryState {
    
    override fun invoke(state: DeliveryState): DeliveryState {
        // Both fields are set together so the restaurant request always uses the selected address.
        return state.copy(
            selectedAddress = Success(address),
            restaurantRequest = state.restaurantRequest.copy(userAddress = address)
        )
    }
}
