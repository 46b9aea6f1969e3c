package app.address.edit

import app.defaults.j_2
import app.defaults.q_2
import app.defaults.s0_2
import app.address.usecase.UpdateAddressUseCase
import app.viewmodel.d_2
import domain2.LocateMeUseCase

class EditAddressViewModel constructor(
    initialState: EditAddressState,
    private val locateMeUseCase: LocateMeUseCase,
    private val editAddressUseCase: UpdateAddressUseCase
) : j_2<EditAddressState>(initialState) {

    init {
        F()
    }

    @Suppress("LongParameterList")
    fun editAddress(
        addressUUID: String,
        userName: String,
        latitude: Double,
        longitude: Double,
        zoneUUID: String,
        areaUUID: String,
        cityUUID: String,
        addressInfo: String,
        building: String,
        floor: String,
        apartment: String,
        phone: String,
        primary: Boolean,
        companyName: String
    ) {
        j {
            // While userAddress is a q_2, another call returns here and starts no second update.
            if (it.userAddress is q_2) {
                return@j
            }

            // The coordinates are located first. The update then gets both the located zone, area
            // and city UUIDs, each possibly null, and the caller's own UUIDs.
            val single = locateMeUseCase.locateMe(latitude, longitude, false)
                .I(ct.a_2.c())
                .r { location ->
                    editAddressUseCase.updateAddress(
                        addressUUID = addressUUID,
                        userName = userName,
                        latitude = latitude,
                        longitude = longitude,
                        locateZoneUUID = location.zone?.uuid,
                        locateAreaUUID = location.area?.uuid,
                        locateCityUUID = location.city?.uuid,
                        zoneUUID = zoneUUID,
                        areaUUID = areaUUID,
                        cityUUID = cityUUID,
                        addressInfo = addressInfo,
                        building = building,
                        floor = floor,
                        apartment = apartment,
                        phone = phone,
                        companyName = companyName,
                        primary = primary,
                    ).I(ct.a_2.c())
                }

            // The result of the chained locate-then-update is stored in userAddress.
            single.y { copy(userAddress = it) }
        }
    }

    companion object : s0_2<EditAddressViewModel, EditAddressState> by d_2<EditAddressViewModel, EditAddressState>(
        EditAddressViewModel::class.java
    )
}
