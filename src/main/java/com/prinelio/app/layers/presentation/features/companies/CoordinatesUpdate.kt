/*
 * Reducer that stores the given latitude and longitude as a Success LatLng in
 * detectingUserLocation, marking coordinates known for nearby-place detection.
 */
package com.prinelio.app.layers.presentation.features.companies

import com.airbnb.mvrx.Success
import com.google.android.gms.maps.model.LatLng

class CoordinatesUpdate(
    private val latitude: Double,
    private val longitude: Double
): (CompanyState) -> CompanyState {
    override fun invoke(state: CompanyState) = state.copy(
        detectingUserLocation = Success(LatLng(latitude, longitude))
    )
}
