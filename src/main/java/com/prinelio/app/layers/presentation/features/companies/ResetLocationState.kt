/*
 * Reducer that returns location detection to Uninitialized, so onLocationAvailable can request it
 * again.
 */
package com.prinelio.app.layers.presentation.features.companies

import com.airbnb.mvrx.Uninitialized

object ResetLocationState : (CompanyState) -> CompanyState {
    override fun invoke(state: CompanyState) = state.copy(detectingUserLocation = Uninitialized)
}
