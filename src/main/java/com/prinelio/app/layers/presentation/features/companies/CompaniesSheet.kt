/*
 * Shows a bottom sheet list that lets the user pick a company, rebuilt from the activity-scoped
 * CompaniesViewModel state by an asynchronous Epoxy controller. While no autocomplete search has
 * started, the list shows recent companies, nearby places and location or area messages. Once
 * autocomplete succeeds, it shows predictions instead. Location moves from the permission check
 * through LocationHelper into onLocationReceived, which passes coordinates to the view model.
 * Picking a row calls the view model, and the savingUserCompany result, subscribed in onCreate,
 * either dismisses the sheet or reports the error.
 */
package com.prinelio.app.layers.presentation.features.companies

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Location
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.widget.SearchView
import com.airbnb.epoxy.AsyncEpoxyController
import com.airbnb.epoxy.EpoxyRecyclerView
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.Uninitialized
import com.airbnb.mvrx.activityViewModel
import com.airbnb.mvrx.withState
import com.prinelio.app.R
import app.analytics.AnalyticsParams
import com.prinelio.app.prinelioApplication
import com.prinelio.app.epoxy.ProgressBarModel
import com.prinelio.app.errors.AreaNotServedError
import com.prinelio.app.errors.AreaUncoveredException
import com.prinelio.app.layers.presentation.features.companies.models.CompanyModel_
import com.prinelio.app.layers.presentation.features.companies.models.MessageModel_
import com.prinelio.app.layers.presentation.features.companies.models.PermissionModel_
import app.util2.LocationHelper
import app.util2.PermissionHelper
import com.prinelio.app.utils.SheetBehaviorHelper
import com.prinelio.app.views.sheets.BaseSheet
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * Bottom sheet for choosing a company. Rows come from the shared CompaniesViewModel state, and
 * location fixes arrive through LocationCallback.
 */
class CompaniesSheet : BaseSheet(), LocationHelper.LocationCallback {
    /**
     * Scoped to the host activity, so this state is shared with other views of that activity
     * rather than owned by the sheet.
     */
    private val viewModel: CompaniesViewModel by activityViewModel()
    /**
     * Created on first use. The same instance starts updates, stops them in onStop and receives
     * forwarded activity results, so all three act on one helper.
     */
    private val locationHelper: LocationHelper by lazy { LocationHelper() }
    /**
     * Assigned only in initRecyclerView from onViewCreated. refreshModels and onDestroyView
     * therefore need the view to have been created first.
     */
    private lateinit var epoxyController: AsyncEpoxyController

    private fun buildController() = object : AsyncEpoxyController() {
        override fun buildModels() {
            // The two when blocks decide the list's mode from placeAutoComplete. Uninitialized
            // gives the browse sections, and Success gives the search sections. Loading or Fail
            // give neither, so at most the progress row is shown.
            withState(viewModel) { currentState ->
                when (currentState.placeAutoComplete) {
                    is Uninitialized -> {
                        buildRecentCompanies(this, currentState)
                        buildNearbyPlacesList(this, currentState)
                        buildLocationPermissionState(this, currentState)
                        buildEmptyNearbyResults(this, currentState)
                    }
                    else -> {}
                }
                when (currentState.placeAutoComplete) {
                    is Success -> {
                        buildAutocompletePredictions(this, currentState)
                        buildEmptySearchResults(this, currentState)
                    }
                    else -> {}
                }
                // Runs in every mode, so the progress row sits after whatever sections were added.
                buildLoadingIndicator(this, currentState)
            }
        }
    }

    override fun refreshModels() {
        // Location detection is started lazily. When the state says detection is Loading, the
        // permission check runs here, then a rebuild is queued to reflect the current state.
        withState(viewModel) {
            when (it.detectingUserLocation) {
                is Loading -> checkLocationPermission()
                else -> {}
            }
        }
        epoxyController.requestModelBuild()
    }

    private fun buildRecentCompanies(epoxyController: AsyncEpoxyController, currentState: CompanyState) {
        // Nothing is added until recent companies load successfully. Rows are added before nearby
        // rows, so with duplicate filtering on, a later row with the same id as a recent company
        // is dropped.
        when (currentState.recentCompanies) {
            is Success -> currentState.recentCompanies.invoke().forEach { company ->
                CompanyModel_()
                        .id(company.googlePlaceId)
                        .name(company.name)
                        .address(company.address)
                        .icon(R.drawable.recent_vd)
                        .isSaving(currentState.isSavingCompany(company.googlePlaceId))
                        .onClick {
                            // Recent rows select an existing company object. Predictions select by
                            // place id, and nearby rows create a new company, so each section
                            // reaches the view model by a different call.
                            viewModel.selectCompany(company)
                        }
                        .addTo(epoxyController)
            }
            else -> {}
        }
    }

    private fun buildLoadingIndicator(epoxyController: AsyncEpoxyController, currentState: CompanyState) {
        when {
            // Shows one spinner if either location detection or the nearby places request is still
            // Loading. For example, a detected location with nearby places Loading still shows it.
            currentState.detectingUserLocation is Loading || currentState.nearbyPlaces is Loading -> ProgressBarModel()
                    .id("loading").addTo(epoxyController)
        }
    }

    private fun buildAutocompletePredictions(epoxyController: AsyncEpoxyController, currentState: CompanyState) {
        // Prediction text is converted to plain strings. Passing null as the character style asks
        // for no highlighting spans.
        when (currentState.placeAutoComplete) {
            is Success -> currentState.placeAutoComplete.invoke().forEach { placePrediction ->
                CompanyModel_()
                        .id(placePrediction.placeId)
                        .name(placePrediction.getPrimaryText(null).toString())
                        .address(placePrediction.getSecondaryText(null).toString())
                        .icon(R.drawable.suit_case_vd)
                        .isSaving(currentState.isSavingCompany(placePrediction.placeId))
                        .onClick {
                            viewModel.selectCompanyByPlaceId(placePrediction.placeId)
                        }
                        .addTo(epoxyController)
            }
            else -> {}
        }
    }

    private fun buildEmptyNearbyResults(epoxyController: AsyncEpoxyController, currentState: CompanyState) {
        // The state decides emptiness. This message only appears in browse mode because of where
        // it is called.
        if (currentState.isEmptyNearByCompanies()) {
            MessageModel_()
                .id("empty nearby")
                .icon(R.drawable.ic_nearby_location)
                .message(getString(R.string.message_companies_no_nearby_companies))
                .addTo(epoxyController)
        }
    }

    private fun buildEmptySearchResults(epoxyController: AsyncEpoxyController, currentState: CompanyState) {
        // Shows the empty message only for a successful search that returned no predictions. A
        // failed or pending search shows nothing here.
        when (currentState.placeAutoComplete) {
            is Success -> when (currentState.isEmptyAutoComplete()) {
                true -> MessageModel_()
                        .id("empty auto complete")
                        .icon(R.drawable.ic_empty_search_results)
                        .message(getString(R.string.message_companies_no_auto_complete_companies))
                        .addTo(epoxyController)
                else -> {}
            }
            else -> {}
        }
    }

    private fun buildNearbyPlacesList(epoxyController: AsyncEpoxyController, currentState: CompanyState) {
        // A successful result may still hold a null list, which the safe call turns into no rows.
        // Name and address are set only when the place has them.
        when (currentState.nearbyPlaces) {
            is Success -> currentState.nearbyPlaces.invoke()?.forEach { placeLikelihood ->
                CompanyModel_()
                        .id(placeLikelihood.place.id)
                        .let { model ->
                            placeLikelihood.place.displayName?.let { model.name(it) }
                            placeLikelihood.place.formattedAddress?.let { model.address(it) }
                            model
                        }
                        .icon(R.drawable.suit_case_vd)
                        .isSaving(currentState.isSavingCompany(placeLikelihood.place.id!!))
                        .onClick {
                            // Builds the new company from the place's id, name, address and
                            // coordinates. These must all be present when the row is tapped.
                            viewModel.createCompany(
                                    googlePlaceId = placeLikelihood.place.id!!,
                                    name = placeLikelihood.place.displayName!!,
                                    address = placeLikelihood.place.formattedAddress!!,
                                    latitude = placeLikelihood.place.location!!.latitude,
                                    longitude = placeLikelihood.place.location!!.longitude
                            )
                        }
                        .addTo(epoxyController)
            }
            else -> {}
        }
    }

    private fun checkLocationPermission() {
        // This fragment is both the host and the LocationCallback. A granted permission leads to
        // onLocationReceived, and a missing one marks location as denied straight away.
        when (PermissionHelper.getInstance().checkLocationPermission(this, context)) {
            true -> locationHelper.startLocationUpdatesFromFragment(this, this, true)
            else -> viewModel.onLocationDenied()
        }
    }


    private fun initRecyclerView() {
        epoxyController = buildController()
        // Stops Epoxy from receiving two models with the same id from different sections.
        epoxyController.setFilterDuplicates(true)
        requireView().findViewById<EpoxyRecyclerView>(R.id.companiesRecyclerView)!!.setController(epoxyController)
    }

    private fun buildLocationPermissionState(epoxyController: AsyncEpoxyController, currentState: CompanyState) {
        // A failed detection takes precedence: the enable-location prompt replaces any nearby-area
        // message. Only the two area error types produce a message, and other nearby failures show
        // nothing.
        when (currentState.detectingUserLocation) {
            is Fail -> PermissionModel_()
                    .id("location permission")
                    .icon(R.drawable.ic_nearby_location)
                    .message(getString(R.string.message_companies_enable_location))
                    .label(getString(R.string.label_companies_enable_location))
                    .onClick {
                        // Tapping the prompt asks the view model to start detection again rather
                        // than requesting the permission directly.
                        viewModel.requestLocation()
                    }
                    .addTo(epoxyController)
            else -> when (currentState.nearbyPlaces) {
                is Fail -> when (currentState.nearbyPlaces.error) {
                    is AreaUncoveredException -> MessageModel_()
                            .id("uncovered area")
                            .icon(R.drawable.ic_uncovered_area)
                            .message(getString(R.string.message_companies_area_uncovered))
                            .addTo(epoxyController)
                    is AreaNotServedError -> MessageModel_()
                            .id("not supported area")
                            .icon(R.drawable.ic_uncovered_area)
                            .message(getString(R.string.message_companies_area_not_supported_for_corporate))
                            .addTo(epoxyController)
                }
                else -> {}
            }
        }
    }

    private fun subscribeChooseCompany() {
        // uniqueOnly delivers each savingUserCompany result once, so an old success or failure is
        // not replayed. Area errors are toasted and logged with their message. Other errors go to
        // onChooseError and are logged as "other".
        viewModel.onAsync(CompanyState::savingUserCompany, deliveryMode = uniqueOnly(), onFail = {
            val reason = when (it) {
                is AreaUncoveredException -> {
                    // The same string is toasted and then returned as the logged reason, so
                    // analytics records the user-facing text.
                    Toast.makeText(requireContext(), getString(R.string.message_companies_selected_company_area_uncovered), Toast.LENGTH_LONG).show()
                    getString(R.string.message_companies_selected_company_area_uncovered)
                }
                is AreaNotServedError -> {
                    Toast.makeText(requireContext(), getString(R.string.message_companies_selected_company_area_not_supported_for_corporate), Toast.LENGTH_LONG).show()
                    getString(R.string.message_companies_selected_company_area_not_supported_for_corporate)
                }
                else -> {
                    onChooseError(it)
                    "other"
                }
            }
            prinelioApplication.analytics().logEvent("Action: Choose company error", AnalyticsParams().put("Error Reason", reason))
        }, onSuccess = {
            dismissSheet()
            prinelioApplication.analytics().logEvent("Action: choose company", AnalyticsParams().put("Company Name", it.name))
        })
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) = inflater.inflate(R.layout.sheet_companies, container, false)


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The recycler must exist before the search listeners can trigger rebuilds through
        // searchPlaces.
        super.onViewCreated(view, savedInstanceState)
        initRecyclerView()
        requireView().findViewById<SearchView>(R.id.companiesSearchView)!!.setOnQueryTextListener(object : SearchView.OnCloseListener, SearchView.OnQueryTextListener {
            override fun onClose() = false.apply {
                SheetBehaviorHelper.setState(requireContext(), dialog as BottomSheetDialog, BottomSheetBehavior.STATE_EXPANDED)
            }

            override fun onQueryTextSubmit(query: String?): Boolean {
                // Clearing focus fires the focus listener below, which collapses the sheet.
                // Returning false keeps the SearchView's default submit handling.
                requireView().findViewById<SearchView>(R.id.companiesSearchView)!!.clearFocus()
                return false
            }

            override fun onQueryTextChange(newText: String?) = true.apply {
                // Every change is forwarded as typed, including empty or null text. Returning true
                // marks the change as handled.
                newText.let { text -> viewModel.searchPlaces(text) }
            }
        })
        // Focus expands the sheet so results have room for typing, and losing focus collapses it.
        requireView().findViewById<SearchView>(R.id.companiesSearchView)!!
            .setOnQueryTextFocusChangeListener { _, hasFocus ->
                if (hasFocus)
                    SheetBehaviorHelper.setState(requireContext(), dialog as BottomSheetDialog, BottomSheetBehavior.STATE_EXPANDED)
                else SheetBehaviorHelper.setState(requireContext(), dialog as BottomSheetDialog, BottomSheetBehavior.STATE_COLLAPSED)
            }
        // Runs after the listeners are attached so the dialog's sheet behaviour is configured
        // last.
        SheetBehaviorHelper.setup(requireView(), dialog as BottomSheetDialog)
    }

    override fun onLocationReceived(location: Location?) {
        when (location) {
            // A null fix follows the same path as a refused permission.
            null -> viewModel.onLocationDenied()
            else -> {
                locationHelper.sendUserLocationToAnalytics(location)
                viewModel.setUserLocation(location.latitude, location.longitude)
            }
        }

    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        when (requestCode) {
            // Only request code 4 is handled here. An empty result array, as when the request is
            // cancelled, counts as a denial.
            4 -> when (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                true -> viewModel.requestLocation()
                else -> viewModel.onLocationDenied()
            }
            else -> super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    override fun onStart() {
        super.onStart()
        // Each start tells the view model location can be used, pairing with the reset in onStop.
        viewModel.onLocationAvailable()
    }

    override fun onStop() {
        super.onStop()
        // Resetting state and stopping updates means the next start detects location from scratch
        // instead of reusing an old fix.
        viewModel.resetLocation()
        locationHelper.stopLocationUpdates()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // Any result other than RESULT_OK for request code 20001 counts as a denial. The
            // result is forwarded to the helper in both cases.
            20001 -> {
                when (resultCode) {
                    Activity.RESULT_OK -> {
                    }
                    else -> {
                        viewModel.onLocationDenied()
                    }
                }
                locationHelper.onActivityResult(requestCode, resultCode, data)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops a queued asynchronous build so it cannot act on the destroyed view.
        epoxyController.cancelPendingModelBuild()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Subscribing in onCreate registers the save-result handler once per fragment instance,
        // before any view exists.
        subscribeChooseCompany()
    }

    companion object {
        fun newInstance() = CompaniesSheet()
    }
}
