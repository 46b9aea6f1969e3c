/*
 * Loads a zone's polygon text from AddressRepository and stores the cleaned-up text in
 * MapState.polygon. fetchZonePolygon runs the repository call on the io scheduler and passes the
 * text through stripQuotes. execute then publishes loading, success or failure into the state.
 */
package com.prinelio.app.layers.presentation.features.locationv2.map

import addressdata.AddressRepository
import addressdata.AddressRepositoryProvider
import com.airbnb.mvrx.MvRxViewModelFactory
import com.airbnb.mvrx.ViewModelContext
import com.prinelio.app.layers.presentation.base.BaseViewModel
import io.reactivex.schedulers.Schedulers

class MapViewModel(
    initialState: MapState,
    private val addressRepository: AddressRepository
) : BaseViewModel<MapState>(initialState) {
    init {
        logStateChanges()
    }

    // Drops escaping backslashes and the surrounding quotes from the polygon payload.
    private fun stripQuotes(value: String): String {
        // Backslashes are removed first, so "{\"a\":1}" becomes "{"a":1}" and then {"a":1}. The
        // surrounding quotes are dropped only when both ends have one.
        return value.replace("\\", "").removeSurrounding("\"")
    }

    fun fetchZonePolygon(zoneUUID: String) {
        addressRepository.zonePolygon(zoneUUID)
            .subscribeOn(Schedulers.io())
            .map { stripQuotes(it) }
            .execute { polygon -> copy(polygon = polygon) }
    }

    companion object : MvRxViewModelFactory<MapViewModel, MapState> {
        override fun create(viewModelContext: ViewModelContext, state: MapState): MapViewModel {
            return MapViewModel(state, AddressRepositoryProvider.provide())
        }
    }
}
