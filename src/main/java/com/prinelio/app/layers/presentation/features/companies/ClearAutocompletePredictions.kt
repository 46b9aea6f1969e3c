/*
 * Reducer that resets place autocomplete results to Uninitialized, clearing shown predictions.
 */
package com.prinelio.app.layers.presentation.features.companies

import com.airbnb.mvrx.Uninitialized

object ClearAutocompletePredictions : (CompanyState) -> CompanyState {
    override fun invoke(state: CompanyState) = state.copy(placeAutoComplete = Uninitialized)
}
