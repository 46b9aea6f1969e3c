/*
 * Holds the immutable screen state that LocationViewModel updates by copying. The Async fields
 * stay Uninitialized until a setter wraps a value in Success, so observers can tell a field that
 * was never set from a real value.
 */
package com.prinelio.app.layers.presentation.features.locationv2

import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Uninitialized
import com.google.android.gms.maps.model.LatLng

data class LocationState(
    val myLatLng: Async<LatLng> = Uninitialized,
    val detectLocationLatLng: Async<LatLng> = Uninitialized,
    val zoneUUID: String? = "",
    val confirmLocationButtonEnabled: Boolean = false,
    val navigateToCurrentLocation: Boolean = false,
    val locationPermissionEnabled: Boolean = true,
    val discoverOtherAreasButtonVisible: Boolean = false,
    val showloader: Async<Boolean> = Uninitialized,
    val showSearchPlaces: Boolean = false,
) : MavericksState
