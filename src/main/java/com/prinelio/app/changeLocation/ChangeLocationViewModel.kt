/*
 * Backs a change-location screen: it resolves a tapped position through the locate-me use case,
 * saves a chosen city, area and zone, and loads the user's info and saved addresses. Each load
 * runs through MvRx execute, which writes Loading and then Success or Fail into its state field.
 * Loading user info drives the address load: once userInfo succeeds for a non-guest user,
 * addresses are fetched. Nothing here calls loadUserInfo itself, so the screen must call it to
 * start that chain.
 */
package com.prinelio.app.changeLocation

import android.annotation.SuppressLint
import com.airbnb.mvrx.BaseMvRxViewModel
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.ViewModelContext
import app.providers.UserAddressListProvider
import app.providers.UserInfoProvider
import app.schedulers.SchedulerProvider
import app.user.session.LocationSaver
import com.airbnb.mvrx.hilt.HiltMavericksViewModelFactory
import com.prinelio.datasource.local.model.Area
import com.prinelio.datasource.local.model.City
import com.prinelio.datasource.local.model.Zone
import com.google.android.gms.maps.model.LatLng
import config.ConfigSource
import io.reactivex.schedulers.Schedulers
import io.reactivex.disposables.Disposable
import domain2.LocateMeUseCase

@SuppressLint("CheckResult")
class ChangeLocationViewModel(
    initialState: SearchLocationState,
    private val locateMeUseCase: LocateMeUseCase,
    private val getUserInfoUseCase: UserInfoProvider,
    private val getAddressesUseCase: UserAddressListProvider,
    private val lazySchedulers: SchedulerProvider,
    private val saveUserLocation: LocationSaver,
    private val remoteConfigUseCase: ConfigSource
) : BaseMvRxViewModel<SearchLocationState>(initialState) {

    init {
        logStateChanges()
        // asyncSubscribe only reacts when userInfo becomes Success, so a failed or still-loading
        // user info never triggers the address load.
        asyncSubscribe(SearchLocationState::userInfo) {
            if (!it.isGuest) {
                loadAddresses()
            }
        }
    }

    fun locateMe(lat: LatLng) {
        val request =
            locateMeUseCase.locateMe(
                lat = lat.latitude,
                lon = lat.longitude,
                saveToRecent = true
            )
                .subscribeOn(Schedulers.io())
                .subscribeOn(lazySchedulers.io())

        // The result goes to locateMe as Loading, then Success or Fail.
        request.execute { copy(locateMe = it) }
    }

    fun saveLocation(
        city: City,
        area: Area,
        zone: Zone,
        latitude: Double,
        longitude: Double
    ) {
        // Only strictly positive coordinates are passed on. For example, latitude 51.5 becomes
        // "51.5", while 0.0 or -33.9 becomes null. The save is not recorded in state.
        saveUserLocation.saveLocation(
            city = city,
            area = area,
            zone = zone,
            latitude = if (latitude > 0L.toDouble()) latitude.toString() else null,
            longitude = if (longitude > 0L.toDouble()) longitude.toString() else null
        ).subscribe()
    }

    /**
     * The Disposable is returned so the caller can cancel the request.
     */
    fun loadUserInfo(): Disposable {
        val request = getUserInfoUseCase
            .getUserInfo()
            .subscribeOn(Schedulers.io())

        return request.execute {
            copy(userInfo = it)
        }
    }

    fun loadAddresses() = withState { state ->
        if (state.userAddresses is com.airbnb.mvrx.Loading<*>) {
            return@withState
        }
        // The remote flag "area_zone_browsing" is passed to the provider. Any address missing a
        // latitude or longitude is dropped before it reaches state.
        val request = getAddressesUseCase
            .getUserAddresses(remoteConfigUseCase.getBoolean("area_zone_browsing"))
            .map { addresses ->
                addresses.filterNot { address -> address.latitude == null || address.longitude == null }
            }
            .subscribeOn(lazySchedulers.io())

        request.execute {
            copy(userAddresses = it)
        }
    }

    companion object : MavericksViewModelFactory<ChangeLocationViewModel, SearchLocationState> {

        /**
         * Both creation and initial state are delegated to one HiltMavericksViewModelFactory bound to this class.
         */
        private val factory = HiltMavericksViewModelFactory<ChangeLocationViewModel, SearchLocationState>(ChangeLocationViewModel::class.java)

        override fun create(
            viewModelContext: ViewModelContext,
            state: SearchLocationState
        ): ChangeLocationViewModel = factory.create(viewModelContext, state)

        /**
         * May return null. In that case MvRx builds the initial state another way.
         */
        override fun initialState(viewModelContext: ViewModelContext): SearchLocationState? =
            factory.initialState(viewModelContext)
    }
}
