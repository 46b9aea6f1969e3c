package app.map

import com.airbnb.mvrx.BaseMvRxViewModel as j_2
import com.airbnb.mvrx.MavericksViewModelFactory as s0_2
import address.AddressRepository
import com.airbnb.mvrx.hilt.HiltMavericksViewModelFactory as ViewModelFactoryHelper

class MapViewModel(
    initialState: MapState,
    private val addressRepository: AddressRepository
) : j_2<MapState>(initialState) {

    init {
        logStateChanges()
    }

    fun loadZoneAddress(zoneUUID: String) {
        // Every backslash is dropped first, then one pair of outer quotes, so \"[1,2]\" becomes
        // [1,2]. The quotes go only when both ends have one.
        addressRepository.getZoneName(zoneUUID).subscribeOn(io.reactivex.schedulers.Schedulers.io()).map {
            it.replace("\\", "").removeSurrounding("\"")
        }
            .execute {
                // The cleaned string replaces the polygon in the state.
                copy(polygon = it)
            }
    }

    companion object : s0_2<MapViewModel, MapState> by ViewModelFactoryHelper(MapViewModel::class.java)
}
