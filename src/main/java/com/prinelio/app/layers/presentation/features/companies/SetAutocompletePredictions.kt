/*
 * Reducer for execute that copies each autocomplete request status (Loading, Success with
 * predictions, or Fail) into placeAutoComplete.
 */
package com.prinelio.app.layers.presentation.features.companies

import com.airbnb.mvrx.Async
import com.google.android.libraries.places.api.model.AutocompletePrediction

object SetAutocompletePredictions : (CompanyState, Async<List<AutocompletePrediction>>) -> CompanyState {
    override fun invoke(state: CompanyState, predictions: Async<List<AutocompletePrediction>>) = state.copy(placeAutoComplete = predictions)
}
