/*
 * Lists the user's saved addresses plus a detect-location row, and turns either a tapped address
 * or a detected location into the delivery area for one order. State in the MvRx view model drives
 * the screen: each invalidate rebuilds the Epoxy models and reacts to the location and locateMe
 * async fields. The detect row asks the view model to start; while location is Loading the
 * fragment checks permissions and asks LocationHelper for a fix, and permission, settings and
 * location callbacks report back to the view model. Once an area is set, the shared
 * OrderAddressViewModel is told to show addresses for this order.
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
import android.widget.Toast
import com.airbnb.epoxy.AsyncEpoxyController
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import com.prinelio.app.R
import com.prinelio.app.databinding.SheetAddressesBinding
import com.prinelio.app.layers.presentation.base.fragmentViewBinding
import com.prinelio.datasource.local.model.Area
import com.prinelio.datasource.local.model.City
import com.prinelio.datasource.local.model.Zone
import fragments.BaseFragment
import itemmodels.addressItemModel
import itemmodels.detectLocationModel
import logging.LogUtils
import orders.OrderAddressViewModel
import prefs.PrefsUtils
import utils.LocationHelper
import utils.LocationPermissions
import utils.LocationRequestCodes
import utils.ToastUtils

class AddressesSheetMvRx : BaseFragment(), LocationHelper.Callback {
    private val binding by fragmentViewBinding(SheetAddressesBinding::bind)
    private lateinit var epoxyController: AsyncEpoxyController
    private val viewModel: AddressesViewModel by fragmentViewModel()
    /**
     * Throws only when no arguments bundle was set; a bundle without the key gives the
     * empty-string default. newInstance always puts both keys.
     */
    private val orderUuid: String by lazy {
        arguments?.getString("order_uuid", "") ?: throw IllegalArgumentException("order uuid required for addresses sheet")
    }
    private val sourceScreen: String by lazy {
        arguments?.getString("source_screen", "") ?: throw IllegalArgumentException("source screen required for addresses sheet")
    }

    private val locationHelper: LocationHelper by lazy {
        LocationHelper()
    }

    /**
     * Obtained through the child fragment manager, so this sheet and its children reach one shared
     * instance.
     */
    private val orderViewModel: OrderAddressViewModel by lazy { OrderAddressViewModel.getInstance(childFragmentManager) }

    private fun initRecyclerView() {
        epoxyController = object : AsyncEpoxyController() {
            override fun buildModels() {
                withState(viewModel) { addressState ->
                    if (addressState.addresses is Success) {
                        addressState.addresses.invoke().forEach { address ->
                            addressItemModel {
                                id(address.id)
                                address(address)
                                onClick {
                                    // Reads the targets of the address's city, area and zone
                                    // relations, then stores its uuid in prefs before the area
                                    // goes to the view model.
                                    val city: City = address.city.target
                                    val area: Area = address.area.target
                                    val zone: Zone = address.zone.target
                                    PrefsUtils.save("prinelio_delivery_address_uuid", address.uuid, requireContext())
                                    viewModel.setAddressArea(city, area, zone)
                                    notifyAddressChanged()
                                }
                            }
                        }
                        detectLocationModel {
                            id("detect location button")
                            // The row shows loading while either the device fix (location) or the
                            // lookup from coordinates (locateMe) is in flight.
                            loading(addressState.locateMe is Loading || addressState.location is Loading)
                            onClick {
                                viewModel.onDetectLocation()
                            }
                        }
                    }
                }
            }
        }
        binding.recyclerView.setController(epoxyController)
    }

    private fun notifyAddressChanged() {
        orderViewModel.showAddresses(orderUuid, false, sourceScreen)
    }

    override fun invalidate() {
        // Invalidate runs after state changes, so the list is rebuilt first and then the one-off
        // reactions below run against the same state.
        epoxyController.requestModelBuild()
        withState(viewModel) {
            // Location state
            when (it.location) {
                is Loading -> locateUser()
                is Success -> LogUtils.log("User location detected Successfully.!")
                is Fail -> ToastUtils.showToast(
                        requireContext(),
                        getString(R.string.messages_permissions_denied),
                        Toast.LENGTH_SHORT
                )
                else -> {
                }
            }

            // Locate me response
            if (it.locateMe is Success) {
                // The !! on city, area and zone assume all three are set whenever isMissingInfo is
                // false.
                if (!it.locateMe.invoke().isMissingInfo) {
                    viewModel.setAddressArea(it.locateMe.invoke().city!!, it.locateMe.invoke().area!!, it.locateMe.invoke().zone!!)
                    notifyAddressChanged()
                } else {
                    ToastUtils.showToast(requireContext(), getString(R.string.msg_cannot_detect_location), Toast.LENGTH_LONG)
                }
            }
        }
    }

    private fun locateUser() {
        // Without permission the flow ends as unavailable; a grant arrives later through
        // onRequestPermissionsResult, which calls onPermissionGranted.
        if (LocationPermissions.getInstance().hasPermissions(this, context)) {
            locationHelper.requestLocation(this, this, true)
        } else {
            viewModel.onLocationUnavailable()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == LocationRequestCodes.LOCATION_SETTINGS) {
            // A cancelled settings dialog marks location unavailable, yet the result is still
            // passed on to the helper.
            if (resultCode != Activity.RESULT_OK) {
                viewModel.onLocationUnavailable()
            }
            locationHelper.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onLocationReceived(location: Location?) {
        // A null fix is treated the same as a denied permission: the view model gets
        // onLocationUnavailable.
        if (location != null) {
            locationHelper.setLocation(location)
            viewModel.onLocationChanged(location.latitude, location.longitude)
        } else {
            viewModel.onLocationUnavailable()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.sheet_addresses, container, false)
    }

    override fun onRequestPermissionsResult(
            requestCode: Int,
            permissions: Array<String>,
            grantResults: IntArray
    ) {
        // Only request code 4 is handled here, and only the first grant result is checked; an
        // empty array counts as denied.
        if (requestCode == 4) {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                viewModel.onPermissionGranted()
            } else {
                viewModel.onLocationUnavailable()
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    override fun onStop() {
        super.onStop()
        // The helper is released and the view model told it stopped, so location requests do not
        // outlive the visible sheet.
        locationHelper.release()
        viewModel.onStopped()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The controller exists only from here on; the binding needs the created view, and
        // invalidate uses the lateinit controller.
        initRecyclerView()
    }

    companion object {
        @JvmStatic
        fun newInstance(orderUUID: String, sourceScreen: String): AddressesSheetMvRx {
            val fragment = AddressesSheetMvRx()
            val args = Bundle().apply {
                putString("order_uuid", orderUUID)
                putString("source_screen", sourceScreen)
            }
            fragment.arguments = args
            return fragment
        }
    }
}
