/*
 * Reducer that marks location detection as Loading, which blocks repeated requestLocation calls.
 */
package com.prinelio.app.layers.presentation.features.companies

import com.airbnb.mvrx.Loading

object SetLocationLoading : (CompanyState) -> CompanyState {
    override fun invoke(state: CompanyState) = state.copy(detectingUserLocation = Loading())
}
