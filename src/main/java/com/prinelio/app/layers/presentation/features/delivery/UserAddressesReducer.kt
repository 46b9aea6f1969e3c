/*
 * Replaces the userAddresses field of DeliveryState with the given async list of saved addresses,
 * whatever its loading state.
 */
package com.prinelio.app.layers.presentation.features.delivery

import com.airbnb.mvrx.Async
import com.prinelio.datasource.local.model.UserAddress
import kotlin.jvm.functions.Function2

object UserAddressesReducer : Function2<DeliveryState, Async<List<UserAddress>>, DeliveryState> {
    override fun invoke(state: DeliveryState, result: Async<List<UserAddress>>): DeliveryState {
        return state.copy(userAddresses = result)
    }
}
