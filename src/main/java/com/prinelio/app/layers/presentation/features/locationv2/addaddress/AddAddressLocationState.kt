/*
 * State for the add-address location screen: the user info request, Uninitialized until a load
 * starts.
 */
package com.prinelio.app.layers.presentation.features.locationv2.addaddress

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MvRxState
import com.airbnb.mvrx.Uninitialized
import com.prinelio.app.models.database_entities.UserInfo

data class AddAddressLocationState(
    val userInfo: Async<UserInfo> = Uninitialized
) : MvRxState
