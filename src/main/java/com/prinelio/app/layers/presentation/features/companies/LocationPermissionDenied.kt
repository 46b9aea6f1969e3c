/*
 * Reducer that records a denied location permission as a Fail holding a PermissionDeniedError in
 * detectingUserLocation.
 */
package com.prinelio.app.layers.presentation.features.companies

import com.airbnb.mvrx.Fail
import com.prinelio.app.errors.PermissionDeniedError

object LocationPermissionDenied : (CompanyState) -> CompanyState {
    override fun invoke(state: CompanyState) = state.copy(detectingUserLocation = Fail(PermissionDeniedError("Location permissions denied")))
}
