/*
 * Drives the add-address screen by turning coordinates into zone, area and city, sending the
 * address through a use case, saving the returned address locally, and publishing each stage as an
 * Async value in AddAddressState. User info is loaded separately and only when observeUserInfo is
 * called. Hilt supplies the dependencies, and the initial state comes in through the assisted
 * factory that the companion object registers with Mavericks.
 */
package addaddress

import app.address.usecase.AddAddressUseCase
import app.di5.DataSources
import domain2.LocateMeUseCase
import com.airbnb.mvrx.hilt.AssistedViewModelFactory
import com.airbnb.mvrx.hilt.HiltMavericksViewModelFactory
import com.airbnb.mvrx.BaseMvRxViewModel
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.MavericksViewModelFactory
import com.prinelio.datasource.local.model.ModelSaveMapper
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

/**
 * Hilt provides the three dependencies, and the Mavericks factory supplies initialState through
 * Factory.
 */
class AddAddressViewModel @AssistedInject constructor(
    @Assisted initialState: AddAddressState,
    private val userRepository: DataSources,
    private val locateMeUseCase: LocateMeUseCase,
    private val addAddressUseCase: AddAddressUseCase
) :
    BaseMvRxViewModel<AddAddressState>(initialState) {
    init {
    // Logs each state update.
    logStateChanges()
    }
    /**
     * Runs one pipeline: locate the coordinates, submit the address with the result, save the
     * returned address with ModelSaveMapper, then store the Async outcome in userAddress. The save
     * blocks an io thread until it completes. An error thrown at any step, including the save,
     * ends as Fail in userAddress.
     */
    fun addAddress(
        userName :String,
        latitude : Double,
        longitude : Double,
        zoneUUID : String,
        areaUUID : String,
        cityUUID : String,
        addressInfo : String,
        building : String,
        floor : String,
        apartment : String,
        phone : String,
        companyAddress : Boolean,
        companyName : String,
    ) {
        withState {
            // Stops a second submission while one is in flight, so a double tap sends only one
            // request.
            if (it.userAddress is Loading) return@withState
            // Any of zone, area or city may be missing from the lookup, and then the matching
            // located UUID is passed as null.
            locateMeUseCase.locateMe(latitude,longitude, saveToRecent = false)
                .observeOn(Schedulers.io())
                .flatMap {
                    // The located UUIDs come from the lookup, and the original UUIDs are the ones
                    // the caller passed in. Both sets go to the use case.
                    addAddressUseCase.addAddress(
                        userName = userName,
                        currLat = latitude,
                        curLng = longitude,
                        locatedZoneUUID = it.zone?.uuid,
                        locatedAreaUUID =  it.area?.uuid,
                        locatedCityUUID =  it.city?.uuid,
                        originalZoneUUID = zoneUUID,
                        originalAreaUUID = areaUUID,
                        originalCityUUID = cityUUID,
                        addressInfo = addressInfo,
                        building = building,
                        floor =  floor,
                        apartment =  apartment,
                        phoneNumber =  phone,
                        isCompanyName = companyAddress,
                        companyName = companyName,
                    ).observeOn(Schedulers.io())
                }
                .doOnSuccess { address ->
                    ModelSaveMapper().apply(address).blockingAwait()
                }
                .execute { copy(userAddress = it) }
        }

    }
    /**
     * Each emission from getUserInfo becomes the userInfo value. execute ties the subscription to
     * the view model's lifetime, and the returned Disposable lets the caller stop it sooner.
     */
    fun  observeUserInfo(): Disposable =
        userRepository.getUserInfo()
            .subscribeOn(Schedulers.io())
            .execute {
                copy(
                    userInfo = it
                )
            }


    /**
     * Mavericks uses this to build the view model with the state it restores or creates.
     */
    @AssistedFactory
    interface Factory : AssistedViewModelFactory<AddAddressViewModel, AddAddressState> {
        override fun create(state: AddAddressState): AddAddressViewModel
    }

    /**
     * Lets Mavericks create AddAddressViewModel through Hilt without a hand-written factory.
     */
    companion object :
        MavericksViewModelFactory<AddAddressViewModel, AddAddressState>  by HiltMavericksViewModelFactory(AddAddressViewModel::class.java)
}
