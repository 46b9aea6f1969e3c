/*
 * Keeps LocationState for the location screens. Each public setter replaces one field through
 * setState with copy and leaves every other field as it was. Construction starts state logging and
 * reads the search-places feature flag once. The area browsing config, by contrast, is read on
 * every call and is never stored in state.
 */
package com.prinelio.app.layers.presentation.features.locationv2

import com.airbnb.mvrx.BaseMvRxViewModel
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.hilt.HiltMavericksViewModelFactory
import com.google.android.gms.maps.model.LatLng
import config.ConfigSource
import app.features.FeatureFlagUseCase
import app.flags.FeatureFlag

class LocationViewModel(
    initialState: LocationState,
    private val prinelioRemoteConfigUseCase: ConfigSource,
    private val featureFlagUseCase: FeatureFlagUseCase
) : BaseMvRxViewModel<LocationState>(initialState) {
    /**
     * Delegating the factory to Hilt lets Mavericks build this view model with the injected config
     * and feature flag sources.
     */
    companion object : MavericksViewModelFactory<LocationViewModel, LocationState> by HiltMavericksViewModelFactory(LocationViewModel::class.java)

    init {
        logStateChanges()
        loadSearchPlacesFlag()
    }

    private fun loadSearchPlacesFlag() {
        // The flag is read only here, so a change made after construction shows up only in a new
        // view model.
        setState {
            copy(
                showSearchPlaces = featureFlagUseCase.isEnabled(FeatureFlag.SHOW_SEARCH_PLACE_FIELD)
            )
        }
    }

    fun isAreaZoneBrowsingEnabled() = prinelioRemoteConfigUseCase.getBoolean("area_zone_browsing")

    fun setNavigateToCurrentLocation(boolean: Boolean) {
        setState { copy(navigateToCurrentLocation = boolean) }
    }

    fun setShowLoader(value: Boolean) {
        // Wrapping the value in Success moves showloader out of Uninitialized on the first call,
        // and the Boolean inside says whether the loader is shown.
        setState { copy(showloader = Success(value)) }
    }

    fun setConfirmLocationButtonEnabled(boolean: Boolean) {
        setState { copy(confirmLocationButtonEnabled = boolean) }
    }

    fun setDetectLocationLatLng(myLatLng: LatLng) {
        setState { copy(detectLocationLatLng = Success(myLatLng)) }
    }

    fun setDiscoverOtherAreasButtonVisible(visible: Boolean) {
        setState {
            copy(
                discoverOtherAreasButtonVisible = visible,
            )
        }
    }

    fun setMyLatLngCoordinates(latitude: Double, longitude: Double) {
        // Both values become a single LatLng stored as Success; e.g. (52.1, 4.3) gives
        // Success(LatLng(52.1, 4.3)).
        setState { copy(myLatLng = Success(LatLng(latitude, longitude))) }
    }


    fun setLocationPermissionEnabled(value: Boolean) {
        setState { copy(locationPermissionEnabled = value) }
    }

    /**
     * Null is accepted and stored as it is, which replaces any earlier zone.
     */
    fun setZoneUUID(zoneUUID: String?) {
        setState {
            copy(
                zoneUUID = zoneUUID
            )
        }

    }

}
