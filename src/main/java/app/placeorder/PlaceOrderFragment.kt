/*
 * Lets the user place an order for the address passed in the fragment arguments, using the device
 * location held in the activity-scoped location view model. Tapping the place-order button hands
 * the current coordinates and that address to the fragment's order view model, and the outcome
 * comes back through the orderDetails subscription set up in onCreate. While the request is
 * loading, invalidate swaps the button for a progress indicator. On success the app opens order
 * tracking and closes the task's activities. A location mismatch offers a dialog that, once
 * confirmed, opens an edited address in a child container; coverage errors show a toast, and any
 * other error finishes the activity.
 */
package app.placeorder

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import app.address.edit.EditAddressFragment
import app.errors.LocationException
import app.errors.LocationNotMatchOriginException
import app.errors.NoLocationException
import app.ui.binding.FragmentLocationPlaceOrderBinding
import app.util2.DialogHelper
import app.util2.exhaustive
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.MavericksView
import app.errors.LocationOutOfCoverageError
import app.fragments.BaseFragmentWithViewBinding
import com.airbnb.mvrx.UniqueOnly
import com.airbnb.mvrx.activityViewModel
import com.airbnb.mvrx.args
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import com.prinelio.app.R
import com.prinelio.app.layers.presentation.features.locationv2.LocationViewModel
import com.prinelio.app.layers.presentation.features.order.tracking.OrderTrackingActivityV2
import com.prinelio.datasource.local.model.UserAddress
import com.prinelio.datasource.remote.model.order.OrderDetails

class PlaceOrderFragment : BaseFragmentWithViewBinding<FragmentLocationPlaceOrderBinding>(), MavericksView {

    private val locationViewModel by activityViewModel(LocationViewModel::class)

    private val locationPlaceOrderViewModel by fragmentViewModel(PlaceOrderViewModel::class)

    private val args by args<PlaceOrderArgs>()

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentLocationPlaceOrderBinding =
        FragmentLocationPlaceOrderBinding::inflate

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // UniqueOnly delivery means a given success or failure is handled once and is not replayed
        // when the view is recreated, which would otherwise reopen tracking or show the dialog
        // again.
        locationPlaceOrderViewModel.onAsync(PlaceOrderState::orderDetails,
            deliveryMode = UniqueOnly("PLACE_ORDER_SUBSCRIPTION_ID"),
            onFail = { throwable ->
                handleError(throwable)
            }, onSuccess = { navigateToTracking(it) }
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        /**
         * Set zone uuid
         */
        args.userAddress.zoneUUID.apply {
            // The zone of the address being ordered is pushed into the shared location view model
            // before the button listener is attached.
            locationViewModel.setZoneUUID(this)
        }

        binding.btnPlaceOrder.setOnClickListener { onChooseLocationClick(it) }
    }

    override fun invalidate() = withState(locationPlaceOrderViewModel) { state ->
        if (state.orderDetails is Loading) {
            showSaving(true)
        } else {
            showSaving(false)
        }
    }

    private fun showAddressDetails(userAddress: UserAddress) {
        val fragment = EditAddressFragment.newInstance(userAddress)

        // The edit screen replaces whatever is in R.id.container inside this fragment's child
        // manager, and no back-stack entry is added.
        with(childFragmentManager.beginTransaction()) {
            this.replace(R.id.container, fragment)
            setCustomAnimations(
                android.R.anim.slide_in_left,
                android.R.anim.slide_out_right
            )
            commit()
        }

    }

    private fun showChangeLocationDialog(
        locatedZone: String,
        locatedArea: String,
        locatedCity: String
    ) {
        DialogHelper.showDialogTwoButtons(
            requireContext(),
            "",
            getString(R.string.message_change_location),
            R.string.action_yes,
            R.string.action_cancel,
            DialogInterface.OnClickListener { di, i ->
                onChangeLocationConfirmed(locatedZone, locatedArea, locatedCity, di, i)
            },
            DialogInterface.OnClickListener { di, i ->
                onChangeLocationCancelled(di, i)
            })
    }

    /**
     * Builds a new address from the chosen one, substituting the zone, area and city UUIDs
     * reported by the mismatch error and the current coordinates; when no location is known, both
     * coordinates fall back to 0.0.
     */
    private fun onChangeLocationConfirmed(
        locatedZone: String,
        locatedArea: String,
        locatedCity: String,
        di: DialogInterface,
        i: Int
    ) = withState(locationViewModel) { state ->
        args.userAddress.createAddress(
            zoneUUID = locatedZone,
            areaUUID = locatedArea,
            cityUUID = locatedCity,
            latitude = state.myLatLng()?.latitude ?: 0.0,
            longitude = state.myLatLng()?.longitude ?: 0.0
        ).apply {
            showAddressDetails(this)
        }
    }

    private fun onChangeLocationCancelled(dialogInterface: DialogInterface, i: Int) {
        dialogInterface.dismiss()
    }

    private fun showSaving(saving: Boolean) {
        // INVISIBLE keeps the button's space in the layout while saving, whereas the progress view
        // uses GONE when hidden.
        binding.btnPlaceOrder.visibility = if (saving) View.INVISIBLE else View.VISIBLE
        binding.progressSave.visibility = if (saving) View.VISIBLE else View.GONE
    }

    private fun handleError(error: Throwable) {
        // Only LocationException subtypes get in-place handling here; any other failure closes the
        // hosting activity.
        when (error) {
            is LocationException -> {
                when (error) {
                    is LocationNotMatchOriginException -> {
                        showChangeLocationDialog(
                            error.locatedZoneUUID,
                            error.locatedAreaUUID,
                            error.locatedCityUUID
                        )
                    }
                    is NoLocationException, is LocationOutOfCoverageError -> {
                        // NoLocationException and LocationOutOfCoverageError share the same
                        // out-of-coverage toast.
                        DialogHelper.showToastResource(
                            requireContext(),
                            R.string.message_out_of_coverage_pin,
                            Toast.LENGTH_LONG
                        )
                    }
                }.exhaustive
            }
            else -> {
                requireActivity().finish()
            }
        }
    }

    private fun navigateToTracking(orderDetails: OrderDetails) {
        DialogHelper.showToastResource(requireContext(), R.string.message_order_placed, Toast.LENGTH_SHORT)
        OrderTrackingActivityV2.start(requireContext(), orderDetails.orderUUID, "Checkout")
        // finishAffinity closes this activity and those below it in the task that share its
        // affinity, so going back from tracking does not return here.
        requireActivity().finishAffinity()
    }

    /**
     * Reads the location once, at click time; if myLatLng yields null, 0.0 is sent for both
     * latitude and longitude along with the argument address.
     */
    private fun onChooseLocationClick(view: View) =
        withState(locationViewModel) { state ->
            state.myLatLng.apply {
                with(locationPlaceOrderViewModel){
                    placeOrder(invoke()?.latitude ?: 0.0, invoke()?.longitude ?: 0.0, args.userAddress)
                }
            }
        }

    companion object {

        fun newInstance(userAddress: UserAddress) = PlaceOrderFragment().apply {
            arguments = Bundle().apply {
                // The args delegate reads its value from the "mavericks:arg" bundle key, so the
                // args property resolves to this PlaceOrderArgs.
                putParcelable("mavericks:arg", PlaceOrderArgs(userAddress))
            }
        }
    }

}
