/*
 * Reducer for execute that stores each nearby-places request status in nearbyPlaces, which
 * detectUserLocation checks before starting another.
 */
package com.prinelio.app.layers.presentation.features.companies

import com.airbnb.mvrx.Async
import com.google.android.libraries.places.api.model.PlaceLikelihood

object SetNearbyPlaces : (CompanyState, Async<List<PlaceLikelihood>>) -> CompanyState {
    override fun invoke(state: CompanyState, places: Async<List<PlaceLikelihood>>) = state.copy(nearbyPlaces = places)
}
