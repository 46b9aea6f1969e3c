/*
 * Lets the user choose a delivery location in one of three ways: a Places autocomplete search, the
 * detected current location, or a saved address from a carousel. For the first two ways, the
 * coordinates are resolved into a city, area and zone, which are then saved before the host
 * activity closes. LocationViewModel is scoped to the activity and holds the button flags and the
 * picked coordinates, which myLatLng returns. ChangeLocationViewModel is scoped to this fragment;
 * it loads addresses and user info and resolves coordinates through locateMe. invalidate copies
 * both states into the buttons and the carousel, and the onAsync subscriptions react to the
 * userInfo and locateMe results.
 */
package com.prinelio.app.changeLocation

import app.epoxy.models.AddressModel2
import app.analytics.AnalyticsParams
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import app.fragments.BaseFragmentWithViewBinding
import com.airbnb.epoxy.AsyncEpoxyController
import com.airbnb.epoxy.EpoxyController
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.activityViewModel
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import com.prinelio.app.R
import app.ui.binding.SearchLocationBinding
import com.prinelio.app.prinelioApplication
import com.prinelio.app.epoxy.LinearCarouselModel
import com.prinelio.app.layers.presentation.features.locationv2.LocationViewModel
import com.prinelio.datasource.local.model.Area
import com.prinelio.datasource.local.model.City
import com.prinelio.datasource.local.model.UserAddress
import com.prinelio.datasource.local.model.Zone
import com.google.android.libraries.places.widget.AutocompleteSupportFragment
import app.ui.widgets.SpacingItemDecoration
import app.prefs.LocaleHelper
import app.prefs.PrinelioPreferences
import app.di2.PlacesHelper
import app.util2.DialogHelper
import utils.BuildFlags
import java.util.Timer
import java.util.TimerTask
import kotlin.math.roundToInt

class SearchLocationFragment : BaseFragmentWithViewBinding<SearchLocationBinding>(), MavericksView {

    /**
     * Shared with the host activity, so the coordinates and button flags set here are the same
     * instance the activity sees.
     */
    private val locationViewModel: LocationViewModel by activityViewModel()
    private val searchLocationViewModel: ChangeLocationViewModel by fragmentViewModel()

    /**
     * Read lazily because arguments are available only after creation; requireArguments throws if
     * the fragment has no arguments, and newInstance always supplies them.
     */
    private val source by lazy { requireArguments().getInt(SOURCE) }

    /**
     * Assigned in initRecyclerView; invalidate calls requestModelBuild on it, so it must be set
     * before invalidate sees a Success address list.
     */
    private lateinit var controller: AsyncEpoxyController

    companion object {
        private const val SOURCE = "SOURCE"

        fun newInstance(source: Int) = SearchLocationFragment().apply {
            arguments = Bundle().apply {
                putInt(SOURCE, source)
            }
        }
    }

    /**
     * Runs on every change to either state, so each line here must simply restate the UI from the
     * current snapshots.
     */
    override fun invalidate() = withState(locationViewModel, searchLocationViewModel) { locationState, searchState ->

        if(locationState.confirmLocationButtonEnabled) binding.btnConfirmLocation.text = getString(R.string.places_start_discovering_button_label)
        binding.btnCurrentLocation.isVisible = locationState.navigateToCurrentLocation
        // The start-discovering label is set only while enabled and is not reset here when
        // disabled, so the out-of-coverage text written by asyncSubToLocationInfo stays until the
        // button is enabled again.
        binding.btnConfirmLocation.isEnabled = locationState.confirmLocationButtonEnabled
        // Shown only when the state flag and the view model's browsing check are both true.
        binding.btnDiscoverOtherAreas.isVisible = locationState.discoverOtherAreasButtonVisible && locationViewModel.isAreaZoneBrowsingEnabled()

        // buildModels reads the addresses from state itself, so invalidate only triggers a rebuild
        // once they have loaded.
        if (searchState.userAddresses is Success) {
            controller.requestModelBuild()
        }

        binding.myPlacesView.root.isVisible = locationState.showSearchPlaces
    }

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> SearchLocationBinding =
        SearchLocationBinding::inflate

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Requested on every view creation, so a recreated view reloads the addresses.
        searchLocationViewModel.loadAddresses()

        initPlacesAutocomplete()
        asyncSubToUserInfo()
        asyncSubToLocationInfo()
        initRecyclerView()
        bindClickListeners()
    }

    private fun bindClickListeners() {
        // Enables confirm and hides the discover button; the analytics event is sent only if the
        // detected position has already loaded, otherwise nothing is tracked.
        binding.btnCurrentLocation.setOnClickListener {
            locationViewModel.setNavigateToCurrentLocation(true)
            locationViewModel.setConfirmLocationButtonEnabled(true)
            locationViewModel.setDiscoverOtherAreasButtonVisible(false)
            withState(locationViewModel) { state ->
                if (state.detectLocationLatLng is Success) {
                    val latLng = state.detectLocationLatLng()
                    trackEvent("Action: Discovery_Detect My Location", latLng.latitude, latLng.longitude)
                }
            }
        }

        binding.btnConfirmLocation.setOnClickListener {
            // Does nothing while no coordinates are picked; the loader shown here is hidden by
            // asyncSubToLocationInfo on both success and failure.
            withState(locationViewModel) { state ->
                state.myLatLng()?.let {
                    locationViewModel.setShowLoader(true)
                    searchLocationViewModel.locateMe(it)
                }
            }
        }

        binding.btnDiscoverOtherAreas.setOnClickListener {
            // The four booleans are interpreted by ChangeLocationActivity; source is passed on
            // unchanged.
            ChangeLocationActivity.startFromActivity(
                activity,
                true,
                true,
                false,
                true,
                source
            )
        }
    }

    private fun initPlacesAutocomplete() {
        val googlePlacesHelper = PlacesHelper()

        // Exactly one of the two initialize calls runs because both test the same flag; this one
        // runs before the fragment lookup and gets no fragment, while the one at 133 runs after it
        // and receives the fragment.
        if (!BuildFlags.useAlternativePlacesKey()) googlePlacesHelper.initialize(
            requireContext(),
            getString(R.string.google_maps_key),
            null
        )

        val autocompleteFragment =
            childFragmentManager.findFragmentById(R.id.autocomplete_fragment) as? AutocompleteSupportFragment

        if (BuildFlags.useAlternativePlacesKey()) googlePlacesHelper.initialize(
            requireContext(),
            "CV5GjJ5MyAiBGh0HwxuzOnFNYAiMLtvCHMxr4fBk74v1luYfPHG9EUJHLGVdzjKta7pKMiT/ViqlqspSzIPCnjdvJBpV",
            autocompleteFragment
        )

        googlePlacesHelper.applyDefaultFilters(autocompleteFragment)
        // Selections without coordinates are ignored; a selection with coordinates enables
        // confirm, hides the discover button and stores the position for the confirm click.
        googlePlacesHelper.setPlaceSelectionListener(autocompleteFragment) { latLng, _ ->
            latLng?.let {
                locationViewModel.setConfirmLocationButtonEnabled(true)
                locationViewModel.setDiscoverOtherAreasButtonVisible(false)
                locationViewModel.setMyLatLngCoordinates(
                    latitude = it.latitude,
                    longitude = it.longitude
                )
                trackEvent("Action: Discovery_Search Google Places", it.latitude, it.longitude)
            }
        }

    }

    private fun initRecyclerView() {

        // AsyncEpoxyController builds models off the main thread, and withState reads the state at
        // build time; duplicate filtering drops models that share an id.
        controller = object : AsyncEpoxyController() {
            override fun buildModels() {
                withState(searchLocationViewModel) { state ->
                    if (state.userAddresses is Success) {
                        addAddresses(this, state.userAddresses())
                    }
                }
            }
        }.apply { setFilterDuplicates(true) }

        binding.rvAddresses.setController(controller)

    }

    /**
     * On success, the zone uuid is passed on even when the zone target is null; on failure only a
     * toast is shown.
     */
    private fun asyncSubToUserInfo() = searchLocationViewModel.onAsync(
        SearchLocationState::userInfo,
        onFail = {
            DialogHelper.showToastResource(requireContext(), R.string.msg_something_error, 1)
        },
        onSuccess = { userInfo ->
            locationViewModel.setZoneUUID(userInfo.zone.target?.uuid)
        }
    )

    /**
     * Handles the result of locateMe started by the confirm button; both branches hide the loader
     * first.
     */
    private fun asyncSubToLocationInfo() = searchLocationViewModel.onAsync(
        SearchLocationState::locateMe,
        onFail = {
            locationViewModel.setShowLoader(false)
            DialogHelper.showToastResource(requireContext(), R.string.msg_something_error, 1)
        },
        onSuccess = {
            locationViewModel.setShowLoader(false)

            if (!it.isMissingInfo()) {
                // The saved-address uuid is removed because this location comes from a picked
                // point rather than a saved address.
                PrinelioPreferences.removeKeys(prinelioApplication.instance, "prinelio_delivery_address_uuid")

                // The !! assume that a false isMissingInfo means city, area and zone are all set;
                // otherwise a NullPointerException is thrown here.
                val city = it.city!!
                val area = it.area!!
                val zone = it.zone!!

                saveLocationAndFinish(city = city, area = area, zone = zone, delay = 500L)
            } else {
                //Case that user address is not under any zone, it will show some message indicating that.
                locationViewModel.setConfirmLocationButtonEnabled(false)
                // Out-of-coverage case: confirm is disabled and the discover button shown; the
                // text set below persists because invalidate does not overwrite it while disabled.
                locationViewModel.setDiscoverOtherAreasButtonVisible(true)
                binding.btnConfirmLocation.text = getString(R.string.message_out_of_coverage_pin)
            }
        }
    )

    private fun addAddresses(controller: EpoxyController, userAddresses: List<UserAddress>) {
        // All addresses go into one horizontal carousel with a fixed id, so each rebuild replaces
        // the same model.
        LinearCarouselModel().apply {
            id("addresses")
            setModels(buildAddressItems(userAddresses))
            setEnableNestedScrolling(false)
            setItemDecorations(createItemDecorations())
        }.also { controller.add(it) }
    }

    private fun buildAddressItems(userAddresses: List<UserAddress>): List<AddressModel2> {

        // Each item uses the address uuid as its id, which lets duplicate filtering and diffing
        // match items across rebuilds.
        return userAddresses.map { address ->

            AddressModel2()
                .apply { id(address.uuid) }
                .address(address)
                .setOnAddressClick {

                    address.run {

                        // Addresses without both coordinates are ignored on click; nothing is
                        // stored or tracked.
                        if (this.latitude == null || this.longitude == null) return@setOnAddressClick

                        // The coordinates are stored in the view model so the delayed save reads
                        // these values through myLatLng.
                        locationViewModel.setMyLatLngCoordinates(this.latitude!!, this.longitude!!)
                        // Coordinates are saved as strings, for example a latitude of 24.5 is
                        // stored as "24.5".
                        PrinelioPreferences.putString(
                            "prinelio_delivery_address_uuid",
                            this.uuid,
                            prinelioApplication.instance
                        )
                        PrinelioPreferences.putString(
                            "prinelio_user_latitude",
                            this.latitude.toString(),
                            prinelioApplication.instance
                        )
                        PrinelioPreferences.putString(
                            "prinelio_user_longitude",
                            this.longitude.toString(),
                            prinelioApplication.instance
                        )

                        // A saved address already carries city, area and zone, so locateMe is
                        // skipped and only the save is delayed.
                        saveLocationAndFinish(
                            city = this.city.target,
                            area = this.area.target,
                            zone = this.zone.target,
                            delay = 1000L
                        )
                        // Tracked right after scheduling, so the event is sent before the timer
                        // fires.
                        trackEvent("Action: Discovery_Saved Addresses", this.latitude!!, this.longitude!!)
                    }

                }
        }
    }

    private fun createItemDecorations(): Array<SpacingItemDecoration> {
        // The half-spacing dimension is rounded to whole pixels, for example 4.5 becomes 5; the
        // language code is passed along to the decoration.
        val spaceHorizontal = SpacingItemDecoration(
            resources.getDimension(R.dimen.spacing_half).roundToInt(),
            0,
            LocaleHelper.getLanguageCode(context)
        )

        return arrayOf(spaceHorizontal)
    }

    private fun saveLocationAndFinish(city: City, area: Area, zone: Zone, delay: Long) {
        // Each call starts a new Timer thread; after the delay it reads myLatLng at run time,
        // falls back to 0.0 for any missing coordinate, saves, then finishes the activity if it is
        // still attached.
        Timer("Delay for saving", false).schedule(object : TimerTask() {
            override fun run() {
                withState(locationViewModel) { state ->
                    searchLocationViewModel.saveLocation(
                        city,
                        area,
                        zone,
                        latitude = state.myLatLng()?.latitude ?: 0.0,
                        longitude = state.myLatLng()?.longitude ?: 0.0
                    )
                }
                activity?.finish()
            }
        }, delay)
    }

    private fun trackEvent(
        eventName: String,
        currentUserLatitude: Double,
        currentUserLongitude: Double
    ) {
        // Every event carries the coordinates and the screen derived from source.
        prinelioApplication.instance.prineLioAnalytics.track(
            eventName,
            AnalyticsParams()
                .put(
                    "User Latitude",
                    currentUserLatitude
                )
                .put(
                    "User Longitude",
                    currentUserLongitude
                )
                .put(
                    "SourceScreen",
                    getSourceScreen()
                )
        )
    }

    /**
     * Only sources 7 and 6 have names; any other value sends a null SourceScreen.
     */
    private fun getSourceScreen() = when (source) {
        7 -> "Location_discovery_bottom_sheet"
        6 -> "Location_onboarding"
        else -> null
    }
}
