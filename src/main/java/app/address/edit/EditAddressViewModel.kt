/*
 * Updates a saved user address in two chained steps. First it looks up a location for the given
 * coordinates, then it sends the address update, and both are subscribed on the IO scheduler. The
 * outcome lands in EditAddressState.userAddress through execute. That same value drives the
 * Loading guard against overlapping edits.
 */
package app.address.edit

import com.airbnb.mvrx.BaseMvRxViewModel
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.MavericksViewModelFactory
import app.address.usecase.UpdateAddressUseCase
import com.airbnb.mvrx.hilt.HiltMavericksViewModelFactory
import io.reactivex.schedulers.Schedulers
import domain2.LocateMeUseCase

class EditAddressViewModel constructor(
    initialState: EditAddressState,
    private val locateMeUseCase: LocateMeUseCase,
    private val editAddressUseCase: UpdateAddressUseCase
) : BaseMvRxViewModel<EditAddressState>(initialState) {

    init {
        logStateChanges()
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
        withState {
            // While userAddress is a Loading, another call returns here and starts no second update.
            if (it.userAddress is Loading) {
                return@withState
            }

            // The lookup supplies the located zone, area and city UUIDs, and each may be null when
            // the lookup leaves that part unset. The caller's zone, area and city go in separately
            // as the original values. If the lookup fails, flatMap never runs and its error
            // reaches execute.
            val single = locateMeUseCase.locateMe(latitude, longitude, false)
                .subscribeOn(Schedulers.io())
                .flatMap { location ->
                    editAddressUseCase.updateAddress(
                        addressUUID = addressUUID,
                        userName = userName,
                        currLat = latitude,
                        curLng = longitude,
                        locatedZoneUUID = location.zone?.uuid,
                        locatedAreaUUID = location.area?.uuid,
                        locatedCityUUID = location.city?.uuid,
                        originalZoneUUID = zoneUUID,
                        originalAreaUUID = areaUUID,
                        originalCityUUID = cityUUID,
                        addressInfo = addressInfo,
                        building = building,
                        floor = floor,
                        apartment = apartment,
                        phoneNumber = phone,
                        companyName = companyName,
                        isCompanyName = primary,
                    ).subscribeOn(Schedulers.io())
                }

            // execute sets userAddress to Loading on subscribe, then to Success with the updated
            // address or to Fail with the error. The guard above reads this value.
            single.execute { copy(userAddress = it) }
        }
    }

    /**
     * Mavericks obtains instances through this companion, which delegates creation to
     * HiltMavericksViewModelFactory for this class.
     */
    companion object : MavericksViewModelFactory<EditAddressViewModel, EditAddressState> by HiltMavericksViewModelFactory<EditAddressViewModel, EditAddressState>(
        EditAddressViewModel::class.java
    )
}
