/*
 * Holds the delivery screen's Mavericks state: saved user addresses, the detected device
 * coordinates and the locate-me result. Each starts Uninitialized until the view model updates it.
 */
package com.prinelio.app.layers.presentation.features.delivery

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.Uninitialized
import com.prinelio.app.models.LocateMeResponse
import com.prinelio.datasource.local.model.UserAddress
import com.google.android.gms.maps.model.LatLng

data class AddressState(
    val userAddresses: Async<List<UserAddress>> = Uninitialized,
    val detectingUserLocation: Async<LatLng> = Uninitialized,
    val locateMe: Async<LocateMeResponse> = Uninitialized
) :
    MavericksState
