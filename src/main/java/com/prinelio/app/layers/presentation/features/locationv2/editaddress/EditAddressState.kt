/*
 * Holds the edit-address screen's state: one asynchronous result for the saved user address,
 * starting as Uninitialized.
 */
package com.prinelio.app.layers.presentation.features.locationv2.editaddress

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MvRxState
import com.airbnb.mvrx.Uninitialized
import com.prinelio.app.models.database_entities.UserAddress

data class EditAddressState(val userAddress: Async<UserAddress> = Uninitialized) : MvRxState
