/*
 * Mavericks view model that loads a zone's polygon string by UUID through AddressRepository and
 * stores the Async result in MapState.polygon.
 */
package app.map

import com.airbnb.mvrx.BaseMvRxViewModel
import com.airbnb.mvrx.MavericksViewModelFactory
import address.AddressRepository
import com.airbnb.mvrx.hilt.HiltMavericksViewModelFactory

class MapViewModel(
    initialState: MapState,
    private val addressRepository: AddressRepository
) : BaseMvRxViewModel<MapState>(initialState) {

    init {
        logStateChanges()
    }

    fun loadZoneAddress(zoneUUID: String) {
        // Removes all backslashes, then one pair of surrounding quotes, so \"abc\" becomes "abc"
        // and then abc.
        addressRepository.getZoneName(zoneUUID).subscribeOn(io.reactivex.schedulers.Schedulers.io()).map {
            it.replace("\\", "").removeSurrounding("\"")
        }
            .execute {
                copy(polygon = it)
            }
    }

    companion object : MavericksViewModelFactory<MapViewModel, MapState> by HiltMavericksViewModelFactory(MapViewModel::class.java)
}
