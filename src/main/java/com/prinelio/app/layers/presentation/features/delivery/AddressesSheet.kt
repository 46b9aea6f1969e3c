/*
 * Shows the user's saved addresses and a detect-location button, rendered by an Epoxy controller
 * from the activity-scoped DeliveryViewModel2 state. Picking an address, or getting a locate-me
 * result for detected coordinates, calls saveLocation and then re-initialises the child
 * ReorderFragment for this order. Location detection runs as a loop through the view model. The
 * button calls refreshLocation, and invalidate starts location updates while detectingUserLocation
 * is Loading. A received fix goes to selectLocation, and every permission or null-location failure
 * goes to onLocationPermissionDenied. The controller is created in onViewCreated, so invalidate
 * must not run before the view exists.
 */
package com.prinelio.app.layers.presentation.features.delivery

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Location
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.airbnb.epoxy.AsyncEpoxyController
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.Uninitialized
import com.airbnb.mvrx.activityViewModel
import com.airbnb.mvrx.withState
import com.prinelio.app.R
import app.ui.binding.AddressesSheetBinding
import com.prinelio.app.layers.presentation.base.fragmentViewBinding
import logging.Logger
import models.addressModel
import models.detectLocationButton
import app.prefs.PrinelioPreferences
import app.reorder.ReorderFragment
import app.util2.DialogHelper
import app.util2.LocationHelper
import app.util2.PermissionHelper
import app.util2.GoogleLocationProvider.Companion.REQUEST_CODE_PERMISSION

class AddressesSheet : AddressesSheetBase(),
    LocationHelper.LocationCallback,
    MavericksView {
    private val binding by fragmentViewBinding(AddressesSheetBinding::bind)
    /**
     * Scoped to the activity, so the state is shared with the screens that open this sheet.
     */
    private val addressesViewModel: DeliveryViewModel2 by activityViewModel()

    /**
     * The "" default means a present bundle without the key yields an empty string. The exception
     * is only thrown when arguments is null.
     */
    private val orderUuid: String by lazy {
        arguments?.getString("order_uuid", "")
            ?: throw IllegalArgumentException("order uuid required for addresses sheet")
    }

    private val sourceScreen: String by lazy {
        arguments?.getString("source_screen", "")
            ?: throw IllegalArgumentException("source screen required for addresses sheet")
    }

    /**
     * Assigned in initRecyclerView; invalidate uses it, so it must run after onViewCreated.
     */
    private lateinit var epoxyController: AsyncEpoxyController
    private val locationHelper: LocationHelper by lazy {
        LocationHelper()
    }


    /**
     * Found in or added to the child fragment manager on first access and reused afterwards.
     */
    private val childStore: ReorderFragment by lazy {
        ReorderFragment.findOrCreate(childFragmentManager)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.sheet_addresses, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initRecyclerView()
    }

    private fun initRecyclerView() {
        epoxyController = object : AsyncEpoxyController() {
            override fun buildModels() {
                // Models are built only once userAddresses is Success, so the detect button stays
                // hidden while addresses load or after a failure.
                withState(addressesViewModel) { state ->

                    if (state.userAddresses is Success) {
                        state.userAddresses().forEach { address ->
                            addressModel {
                                id(address.id)
                                address(address)
                                setOnAddressClick {
                                    // The address's city, area and zone targets are passed to
                                    // saveLocation as they are, with no null check here.
                                    val city = address.city.target
                                    val area = address.area.target
                                    val zone = address.zone.target
                                    // Records the chosen address uuid in preferences before the
                                    // location is saved.
                                    PrinelioPreferences.putString(
                                        "prinelio_delivery_address_uuid",
                                        address.uuid,
                                        requireContext()
                                    )

                                    addressesViewModel.saveLocation(city, area, zone, address.latitude, address.longitude)
                                    // Re-initialises the order with the basket kept, so the
                                    // selection takes effect without clearing items.
                                    fetchAddresses()
                                }
                            }
                        }
                        detectLocationButton {
                            id("detect location button")
                            // The flag is true while either the detection or the locate-me request
                            // is Loading.
                            setEnabled2(state.locateMe is Loading || state.detectingUserLocation is Loading)
                            setOnTapListener {
                                addressesViewModel.refreshLocation()
                            }
                        }
                    }
                }

            }
        }

        binding.rvAddresses.setController(epoxyController)

    }

    private fun fetchAddresses() {
        childStore.initWithOrder(orderUuid, clearBasket = false, sourceScreen = sourceScreen)
    }

    private fun startLocationUpdates() {
        // Without permission, the view model is told at once instead of waiting for a location.
        if (PermissionHelper.getInstance().checkLocationPermission(this, context)) {
            locationHelper.startLocationUpdatesFromFragment(this, this, true)
        } else {
            addressesViewModel.onLocationPermissionDenied()
        }
    }

    override fun invalidate() {
        // Models are rebuilt on every state change; the location handling below is driven by the
        // same snapshot.
        epoxyController.requestModelBuild()
        withState(addressesViewModel) { state ->
            // Location start update
            when (state.detectingUserLocation) {
                is Loading -> startLocationUpdates()
                is Success -> Logger.debug("User location detected Successfully.!")
                is Fail -> DialogHelper.showToast(
                    requireContext(),
                    getString(R.string.messages_permissions_denied),
                    0
                )
                Uninitialized -> {
                }
            }

            // Save the location resolved from the detected coordinates
            if (state.locateMe is Success && state.detectingUserLocation is Success) {
                val locateMeResp = state.locateMe.invoke()
                val lng = state.detectingUserLocation.invoke()

                // The !! below rely on isMissingInfo() returning false only when city, area and
                // zone are all present.
                if (!locateMeResp.isMissingInfo()) {
                    val city = locateMeResp.city!!
                    val area = locateMeResp.area!!
                    val zone = locateMeResp.zone!!
                    addressesViewModel.saveLocation(
                        city = city,
                        area = area,
                        zone = zone,
                        latitude = lng.latitude,
                        longitude = lng.longitude
                    )
                    // As with a tapped address, the order is re-initialised after the detected
                    // location is saved.
                    fetchAddresses()
                } else
                    DialogHelper.showToast(
                        requireContext(),
                        getString(R.string.msg_cannot_detect_location),
                        1
                    )
            }
        }

    }

    override fun onLocationReceived(location: Location?) {
        // A null location is treated the same as a denied permission.
        if (location != null) {
            locationHelper.sendUserLocationToAnalytics(location)
            addressesViewModel.selectLocation(location.latitude, location.longitude)
        } else addressesViewModel.onLocationPermissionDenied()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the permission request code is handled. A result other than RESULT_OK reports
        // denial, but the helper still receives the result in both cases.
        if (requestCode == REQUEST_CODE_PERMISSION) {
            if (resultCode != Activity.RESULT_OK) {
                addressesViewModel.onLocationPermissionDenied()
            }
            locationHelper.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        if (requestCode == 4) {
            // An empty grant array, as happens when the request is cancelled, counts as a denial.
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // On grant, clearLocation is called on the view model rather than starting updates
                // here.
                addressesViewModel.clearLocation()
            } else addressesViewModel.onLocationPermissionDenied()
        } else super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    /**
     * Location updates are stopped whenever the sheet leaves the foreground, then
     * requestPermission is called on the view model.
     */
    override fun onStop() {
        super.onStop()
        locationHelper.stopLocationUpdates()
        addressesViewModel.requestPermission()

    }

    companion object {
        @JvmStatic
        fun newInstance(orderUUID: String, sourceScreen: String): AddressesSheet {
            val fragment = AddressesSheet()
            val bundle = Bundle()
            // These keys must match the ones read by orderUuid and sourceScreen.
            bundle.putString("order_uuid", orderUUID)
            bundle.putString("source_screen", sourceScreen)
            fragment.arguments = bundle
            return fragment
        }
    }
}
