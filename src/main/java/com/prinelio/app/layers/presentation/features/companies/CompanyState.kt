/*
 * Immutable state for the company picker: async loads of nearby places, autocomplete, recent
 * companies and location, plus the save in progress and its place id; helpers turn these into
 * empty-view and per-row saving flags.
 */
package com.prinelio.app.layers.presentation.features.companies

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.MvRxState
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.Uninitialized
import com.prinelio.app.models.database_entities.Company
import com.google.android.gms.maps.model.LatLng
import com.google.android.libraries.places.api.model.AutocompletePrediction
import com.google.android.libraries.places.api.model.PlaceLikelihood

data class CompanyState(
        val nearbyPlaces: Async<List<PlaceLikelihood>> = Uninitialized,
        val placeAutoComplete: Async<List<AutocompletePrediction>> = Uninitialized,
        val savingUserCompany: Async<Company> = Uninitialized,
        val savingPlaceId: String? = null,
        val recentCompanies: Async<List<Company>> = Uninitialized,
        val detectingUserLocation: Async<LatLng> = Uninitialized,
) : MvRxState {

    /**
     * True only after autocomplete has succeeded with no predictions, so nothing shows as empty
     * while a query is pending or failed.
     */
    fun isEmptyAutoComplete(): Boolean {
        return placeAutoComplete is Success && placeAutoComplete.invoke().isEmpty()
    }

    /**
     * Needs both lists loaded and empty, with no autocomplete search ever started.
     */
    fun isEmptyNearByCompanies(): Boolean {
        return nearbyPlaces is Success && recentCompanies is Success && placeAutoComplete is Uninitialized &&
                nearbyPlaces.invoke().isEmpty() && recentCompanies.invoke().isEmpty()
    }

    /**
     * Only the row whose place id is being saved reports progress.
     */
    fun isSavingCompany(placeId: String): Boolean {
        return savingUserCompany is Loading && placeId == savingPlaceId
    }
}
