/*
 * State for the add-address screen: the address save request and the user info load, each
 * Uninitialized until its request starts.
 */
package com.prinelio.app.layers.presentation.features.locationv2.addaddress

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MvRxState
import com.airbnb.mvrx.Uninitialized
import com.prinelio.app.models.database_entities.UserAddress
import com.prinelio.app.models.database_entities.UserInfo

data class AddAddressState(
    val userAddress: Async<UserAddress> = Uninitialized,
    val userInfo: Async<UserInfo> = Uninitialized
) : MvRxState
