/*
 * A MvRx view model for the location search screen that keeps user info, saved addresses and a
 * locate-me result in SearchLocationState. Calling loadUserInfo fills userInfo, and the
 * subscription made in init then loads addresses for users who are not guests. The screen calls
 * locateMe and saveLocation with a chosen point or place. The companion factory builds the use
 * cases and gives the save use case the shared preferences from the fragment's or activity's
 * context.
 */
package com.prinelio.app.changeLocation

import co.a_2
import com.airbnb.mvrx.FragmentViewModelContext
import com.airbnb.mvrx.MvRxViewModelFactory
import com.airbnb.mvrx.ViewModelContext
import com.airbnb.mvrx.h_2
import com.prinelio.app.layers.presentation.base.BaseViewModel
import com.prinelio.app.models.database_entities.Area
import com.prinelio.app.models.database_entities.City
import com.prinelio.app.models.database_entities.Zone
import com.google.android.gms.maps.model.LatLng
import location.LocateMeUseCase
import schedulers.LazySchedulers
import user.AddressesUseCase
import user.GetUserInfoUseCase
import userlocation.SaveUserLocationUseCase
import utils.ContextUtils

class SearchLocationViewModel(
    initialState: SearchLocationState,
    private val locateMeUseCase: LocateMeUseCase,
    private val getUserInfoUseCase: GetUserInfoUseCase,
    private val getAddressesUseCase: AddressesUseCase,
    private val lazySchedulers: LazySchedulers,
    private val saveUserLocation: SaveUserLocationUseCase
) : BaseViewModel<SearchLocationState>(initialState) {
    init {
        logStateChanges()

        // Registered users get their saved addresses once the user info arrives
        asyncSubscribe(SearchLocationState::userInfo, onSuccess = { userInfo ->
            if (!userInfo.isGuest()) {
                loadAddresses()
            }
        })
    }

    /**
     * Returns early while userAddresses already holds an h_2 value, so a second call in that state
     * starts no new request; otherwise each stage of the result is copied into userAddresses.
     */
    private fun loadAddresses() = withState { state ->
        if (state.userAddresses is h_2<*>) return@withState

        getAddressesUseCase.invoke()
            .H(lazySchedulers.io())
            .execute {
                copy(userAddresses = it)
            }
    }

    fun locateMe(lat: LatLng) {
        // Each Async stage of the response, from loading to success or failure, replaces locateMe
        // in state.
        locateMeUseCase.locateMe(lat.latitude, lat.longitude, true)
            .H(a_2.c())
            .H(lazySchedulers.io())
            .execute { locateMeResponse ->
                copy(locateMe = locateMeResponse)
            }
    }

    /**
     * Zero or negative coordinates are saved as null rather than as text, so lat 0.0 or -33.9
     * stores no latitude; addressId is always null here.
     */
    fun saveLocation(city: City, area: Area, zone: Zone, lat: Double, lng: Double) {
        saveUserLocation.save(
            city, area, zone,
            addressId = null,
            latitude = if (lat > 0) lat.toString() else null,
            longitude = if (lng > 0) lng.toString() else null
        )
                .i()
    }
    fun loadUserInfo() =
            getUserInfoUseCase.invoke().H(a_2.c()).execute {
                copy(userInfo = it)
            }
    companion object : MvRxViewModelFactory<SearchLocationViewModel, SearchLocationState> {
        override fun create(viewModelContext: ViewModelContext, state: SearchLocationState): SearchLocationViewModel {
            // A fragment's context is used when there is one; otherwise the activity supplies the
            // context for the preferences.
            val context = if (viewModelContext is FragmentViewModelContext) {
                viewModelContext.fragment.requireContext()
            } else {
                viewModelContext.activity
            }
            val preferencesManager = ContextUtils.getSharedPreferences(context)

            return SearchLocationViewModel(
                state, LocateMeUseCase, GetUserInfoUseCase(), AddressesUseCase(), LazySchedulers(),
                SaveUserLocationUseCase(preferencesManager)
            )
        }

    }
}
