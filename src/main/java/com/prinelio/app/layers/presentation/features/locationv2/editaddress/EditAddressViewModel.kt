/*
 * Saves an edited user address in two chained steps and publishes the outcome into
 * EditAddressState. saveAddress first asks LocateMeUseCase to resolve the given coordinates, then
 * passes that response with the form fields to saveAddressRequest, which calls EditAddressUseCase.
 * Both steps subscribe on the io scheduler. execute writes each stage of the chain into
 * userAddress, including a failure from either step. The companion factory builds the view model
 * with the LocateMeUseCase object and a new EditAddressUseCase.
 */
package com.prinelio.app.layers.presentation.features.locationv2.editaddress

import com.airbnb.mvrx.MvRxViewModelFactory
import com.airbnb.mvrx.ViewModelContext
import com.airbnb.mvrx.h_2
import com.prinelio.app.layers.presentation.base.BaseViewModel
import com.prinelio.app.models.LocateMeResponse
import com.prinelio.app.models.database_entities.UserAddress
import addressusecases.EditAddressUseCase
import io.reactivex.SingleSource
import io.reactivex.schedulers.Schedulers
import locationusecases.LocateMeUseCase

class EditAddressViewModel(
    initialState: EditAddressState,
    private val locateMeUseCase: LocateMeUseCase,
    private val editAddressUseCase: EditAddressUseCase
) : BaseViewModel<EditAddressState>(initialState) {
    init {
        logStateChanges()
    }

    // Resolves the zone, area and city for the coordinates before saving the edited address.
    fun saveAddress(
        addressUUID: String,
        userName: String,
        lat: Double,
        lng: Double,
        zoneUUID: String,
        areaUUID: String,
        cityUUID: String,
        addressInfo: String,
        building: String,
        floor: String,
        apartment: String,
        phone: String,
        isDefault: Boolean,
        companyName: String
    ) = withState {
        // If userAddress is already in the h_2 state, the call does nothing, so a second request
        // chain is not started.
        if (it.userAddress is h_2) return@withState

        // byPass is passed as false. The flatMap runs only after the locate-me Single succeeds, so
        // a failed lookup never reaches the edit use case.
        locateMeUseCase.locateMe(lat, lng, byPass = false)
            .subscribeOn(Schedulers.io())
            .flatMap { locateMe ->
                saveAddressRequest(
                    addressUUID,
                    userName,
                    lat,
                    lng,
                    zoneUUID,
                    areaUUID,
                    cityUUID,
                    addressInfo,
                    building,
                    floor,
                    apartment,
                    phone,
                    companyName,
                    isDefault,
                    locateMe
                )
            }
            .execute { copy(userAddress = it) }
    }

    private fun saveAddressRequest(
        addressUUID: String,
        userName: String,
        lat: Double,
        lng: Double,
        zoneUUID: String,
        areaUUID: String,
        cityUUID: String,
        addressInfo: String,
        building: String,
        floor: String,
        apartment: String,
        phone: String,
        companyName: String,
        isDefault: Boolean,
        locateMe: LocateMeResponse
    ): SingleSource<UserAddress> {
        // The caller's zone, area and city UUIDs go to the google* parameters. The main zone, area
        // and city UUIDs come from the locate-me response and are null wherever that response has
        // no zone, area or city.
        return editAddressUseCase.execute(
            addressUUID = addressUUID,
            userName = userName,
            lat = lat,
            lng = lng,
            zoneUUID = locateMe.zone?.uuid,
            areaUUID = locateMe.area?.uuid,
            cityUUID = locateMe.city?.uuid,
            googleZoneUUID = zoneUUID,
            googleAreaUUID = areaUUID,
            googleCityUUID = cityUUID,
            nameOn = addressInfo,
            building = building,
            floor = floor,
            apartment = apartment,
            userPhone = phone,
            companyName = companyName,
            isDefault = isDefault
        ).subscribeOn(Schedulers.io())
    }

    companion object : MvRxViewModelFactory<EditAddressViewModel, EditAddressState> {
        override fun create(viewModelContext: ViewModelContext, state: EditAddressState): EditAddressViewModel {
            return EditAddressViewModel(state, LocateMeUseCase, EditAddressUseCase())
        }
    }
}
