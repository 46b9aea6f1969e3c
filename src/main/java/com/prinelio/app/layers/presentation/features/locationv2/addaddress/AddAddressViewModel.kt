/*
 * Saves a new address in three steps and tracks the request in AddAddressState. It resolves the
 * coordinates through LocateMeUseCase, sends the address with both the resolved and the
 * caller-given zone, area and city ids to AddAddressUseCase, then stores the returned address
 * locally before publishing it. loadUserInfo fills userInfo separately, and both requests run on
 * the io scheduler.
 */
package com.prinelio.app.layers.presentation.features.locationv2.addaddress

import addresses.AddAddressUseCase
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.MvRxViewModelFactory
import com.airbnb.mvrx.ViewModelContext
import com.prinelio.app.layers.presentation.base.BaseViewModel
import com.prinelio.app.models.ModelSaver
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import locateme.LocateMeUseCase
import repository.ServiceLocator
import repository.UserRepository

class AddAddressViewModel(
        initialState: AddAddressState,
        private val userRepository: UserRepository,
        private val locateMeUseCase: LocateMeUseCase,
        private val addAddressUseCase: AddAddressUseCase
) : BaseViewModel<AddAddressState>(initialState) {

    init{
        logStateChanges()
    }

    fun saveAddress(userName: String, lat: Double, lng: Double, zoneUUID: String, areaUUID: String,
        cityUUID: String, addressInfo: String, building: String, floor : String,
        apartment: String, phone: String, isDefault: Boolean, companyName: String) {

        // Reads the current state so that a second call while userAddress is Loading is ignored,
        // which keeps only one save in flight.
        withState { state ->
            if (state.userAddress is Loading)
                return@withState

            // An error from locating, from adding, or from the blocking local save in doOnSuccess
            // ends the chain, and execute then sets userAddress to Fail; otherwise it becomes
            // Success with the saved address.
            locateMeUseCase
                    .locateMe(lat, lng, false)
                    .subscribeOn(Schedulers.io())
                    .flatMap {
                        // The resolved ids come from the locate result and are null when it has no
                        // zone, area or city. The caller's UUIDs are passed alongside them.
                        addAddressUseCase
                                .addAddress(
                                        userName, lat, lng,
                                        it.zone?.uuid, it.area?.uuid,
                                        it.city?.uuid, zoneUUID,
                                        areaUUID, cityUUID,
                                        addressInfo, building, floor,
                                        apartment, phone, companyName,
                                        isDefault
                                )
                                .subscribeOn(Schedulers.io())
                    }
                    .doOnSuccess {
                        //save address information locally
                        ModelSaver()
                                .apply(it)
                                .blockingAwait()
                    }
                    .execute { copy(userAddress = it) }
        }
    }

    fun loadUserInfo(): Disposable {
        return userRepository.getUserInfo()
                .subscribeOn(Schedulers.io())
                .execute {
                    copy(userInfo = it)
                }
    }

    companion object: MvRxViewModelFactory<AddAddressViewModel, AddAddressState> {
        override fun create(viewModelContext: ViewModelContext, state: AddAddressState) =
                AddAddressViewModel(
                        initialState = state,
                        userRepository = ServiceLocator.lazyUserRepository().value,
                        locateMeUseCase = LocateMeUseCase,
                        addAddressUseCase = AddAddressUseCase()
                )
    }
}
