/*
 * Drives the delivery address screen's state: on creation it loads the user's saved addresses,
 * then tracks location detection as a Mavericks Async value. Permission and refresh calls move
 * detectingUserLocation between Uninitialized, Loading, Fail and Success. Picking coordinates
 * stores Success and then resolves those coordinates, with the result kept in locateMe. Saving a
 * chosen city, area and zone goes straight to the location saver and does not touch state.
 */
package com.prinelio.app.layers.presentation.features.delivery

import app.di5.DataSources
import app.errors.GuestApiException
import domain2.LocateMeUseCase
import app.providers.UserAddressListProvider
import app.schedulers.SchedulerProvider
import app.user.session.LocationSaver
import com.airbnb.mvrx.hilt.HiltMavericksViewModelFactory
import com.airbnb.mvrx.BaseMvRxViewModel
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.Uninitialized
import com.airbnb.mvrx.ViewModelContext
import com.prinelio.datasource.local.model.Area
import com.prinelio.datasource.local.model.City
import com.prinelio.datasource.local.model.Zone
import com.google.android.gms.maps.model.LatLng
import config.ConfigSource
import io.reactivex.schedulers.Schedulers

class DeliveryViewModel2(
    initialState: AddressState,
    private val userRepository: DataSources,
    private val getAddressesUseCase: UserAddressListProvider,
    private val locateMeUseCase: LocateMeUseCase,
    private val saveUserLocation: LocationSaver,
    private val lazySchedulers: SchedulerProvider,
    private val remoteConfigUseCase: ConfigSource
) : BaseMvRxViewModel<AddressState>(initialState) {

    init {
        // Fetching starts at construction, so the screen gets addresses without any call from the
        // view.
        fetchAddresses()
        logStateChanges()
    }

    /**
     * Skips while a load is already Loading, so repeated calls don't start a second request;
     * execute writes Loading and then Success or Fail into userAddresses.
     */
    private fun fetchAddresses() = withState { state ->
        if (state.userAddresses is Loading) return@withState
        // The remote config flag area_zone_browsing is read at call time and passed to the address
        // provider.
        getAddressesUseCase.getUserAddresses(remoteConfigUseCase.getBoolean("area_zone_browsing"))
            .subscribeOn(lazySchedulers.io())
            .execute {
                copy(userAddresses = it)
            }
    }

    // Only resolves the coordinates once a location has been picked successfully.
    private fun locateMe(latitude: Double, longitude: Double) = withState { state ->
        if (state.detectingUserLocation is Uninitialized || state.detectingUserLocation is Loading || state.detectingUserLocation is Fail) return@withState

        // The third argument is always true; the result, as Loading and then Success or Fail,
        // replaces locateMe in state.
        locateMeUseCase.locateMe(latitude, longitude, true)
            .subscribeOn(Schedulers.io())
            .subscribeOn(lazySchedulers.io())
            .execute {
                copy(locateMe = it)
            }
    }

    fun clearLocation() = withState { state ->
        if (state.detectingUserLocation is Loading) return@withState
        // Loading here marks that a fresh position is awaited; requestPermission turns it back to
        // Uninitialized.
        setState { copy(detectingUserLocation = Loading()) }
    }

    fun onLocationPermissionDenied() = withState { state ->
        if (state.detectingUserLocation is Fail) return@withState
        // Storing a Fail also blocks locateMe until a new location is selected.
        setState { copy(detectingUserLocation = Fail(GuestApiException("Location permissions denied"))) }
    }

    /**
     * Success re-resolves the stored coordinates, Fail or Uninitialized move detection to Loading,
     * and Loading is left alone.
     */
    fun refreshLocation() = withState { state ->
        when (val location = state.detectingUserLocation) {
            is Success -> locateMe(location().latitude, location().longitude)
            is Fail -> clearLocation()
            Uninitialized -> clearLocation()
            is Loading -> Unit
        }
    }

    fun requestPermission() = withState { state ->
        if (state.detectingUserLocation is Loading) setState { copy(detectingUserLocation = Uninitialized) }
    }

    fun selectLocation(latitude: Double, longitude: Double) {
        // Mavericks runs withState after queued setState reducers, so locateMe sees this Success
        // and passes its guard; for example, selecting 30.0, 31.2 stores that LatLng and then
        // resolves it.
        setState { copy(detectingUserLocation = Success(LatLng(latitude, longitude))) }
        locateMe(latitude, longitude)
    }

    fun saveLocation(city: City, area: Area, zone: Zone, latitude: Double?, longitude: Double?) {
        saveUserLocation.saveLocation(city, area, zone, latitude.toString(), longitude.toString()).subscribe()
    }

    companion object : MavericksViewModelFactory<DeliveryViewModel2, AddressState> {
        private val delegate =
            HiltMavericksViewModelFactory<DeliveryViewModel2, AddressState>(DeliveryViewModel2::class.java)

        /**
         * Construction and initial state both come from the Hilt-backed delegate.
         */
        override fun create(viewModelContext: ViewModelContext, state: AddressState): DeliveryViewModel2 {
            return delegate.create(viewModelContext, state)
        }

        override fun initialState(viewModelContext: ViewModelContext): AddressState? {
            return delegate.initialState(viewModelContext)
        }
    }
}
