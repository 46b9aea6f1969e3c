package app.map

import app.defaults.j_2
import app.defaults.s0_2
import app.address.AddressRepository
import app.viewmodel.ViewModelFactoryHelper

class MapViewModel(
    initialState: MapState,
    private val addressRepository: AddressRepository
) : j_2<MapState>(initialState) {

    init {
        F()
    }

    fun loadZoneAddress(zoneUUID: String) {
        // Every backslash is dropped first, then one pair of outer quotes, so \"[1,2]\" becomes
        // [1,2]. The quotes go only when both ends have one.
        addressRepository.getZonePolygon(zoneUUID).I(ct.a_2.c()).z {
            it.replace("\\", "").removeSurrounding("\"")
        }
            .y {
                // The cleaned string replaces the polygon in the state.
                copy(polygon = it)
            }
    }

    companion object : s0_2<MapViewModel, MapState> by ViewModelFactoryHelper(MapViewModel::class.java)
}
