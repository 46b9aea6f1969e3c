/*
 * Lets the user edit the delivery address of a tracked order. An activity-scoped tracking view
 * model supplies the order and is shared with the host activity, while a fragment-scoped view
 * model performs the address update. When the view is created, the four inputs are filled once
 * from tracking state and the watchers and buttons are wired. Saving sends the input text and the
 * order UUID to the edit view model. Its async result is observed from onCreate: success is pushed
 * into the tracking model, a ValidationException marks the matching field, and any other failure
 * goes to ErrorHandler.
 */
package app.zenlavia

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.core.widget.addTextChangedListener
import app.errors.EmptyAddressInfoException
import app.errors.EmptyApartmentNoException
import app.errors.EmptyBuildNoException
import app.errors.EmptyCompanyNameException
import app.errors.EmptyFloorNoException
import app.errors.InvalidPhoneException
import app.errors.PhoneEmptyException
import app.errors.ValidationException
import app.util2.ErrorHandler
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.UniqueOnly
import com.airbnb.mvrx.activityViewModel
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import com.prinelio.app.R
import app.ui.binding.ZenlaViaBinding
import com.prinelio.app.layers.presentation.features.order.tracking.OrderTrackingViewModel
import com.prinelio.datasource.remote.model.order.OrderDetails
import app.fragments.BaseFragmentWithViewBinding

class ZenlaViaFragment : BaseFragmentWithViewBinding<ZenlaViaBinding>(), MavericksView {

    companion object {
        fun newInstance() = ZenlaViaFragment()
    }

    /**
     * Activity scope means updates made here, such as new order details, are visible to whatever
     * else in the same activity uses this view model.
     */
    private val trackingViewModel by activityViewModel(OrderTrackingViewModel::class)
    private val zenlaViaViewModel by fragmentViewModel(ZenlaViaViewModel::class)

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> ZenlaViaBinding
        get() = ZenlaViaBinding::inflate

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // UniqueOnly with a fixed id makes Mavericks deliver each result once, so a past failure
        // or success is not replayed when the view is recreated.
        subscribeToEditAddressState()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeTrackingAddress()
        attachErrorClearingWatchers()
        binding.updateButton.setOnClickListener { onSaveAddressClick(it) }
        binding.toolbarActions.btnCancelOrder.setOnClickListener { onCancelOrderClick(it) }
        binding.toolbarActions.btnHelp.setOnClickListener { onSupportClick(it) }
    }

    /**
     * Mavericks calls this whenever either view model's state changes, so it must be cheap and
     * idempotent.
     */
    override fun invalidate(): Unit = withState(zenlaViaViewModel, trackingViewModel) { state, trackingState ->
        binding.toolbarActions.btnCancelOrder.isVisible =
            trackingState.canCancel()

        // INVISIBLE keeps the button's layout space, so swapping it for the spinner does not shift
        // the form. For example, Loading hides the button and shows the spinner, and Success or
        // Fail reverses that.
        binding.updateButton.isInvisible = state.state is Loading
        binding.progressBar.isVisible = state.state is Loading

        (trackingState.orderTracking as? Success)?.let {
            binding.orderHeldText.text =
                getString(
                    R.string.label_order_held,
                    it().order.ref.restaurantName
                )
        }
        Unit
    }

    private fun subscribeToEditAddressState() = zenlaViaViewModel.onAsync(
        ZenlaViaState::state,
        UniqueOnly("EDIT_ORDER_ADDRESS_SUBSCRIPTION_ID"),
        onFail = {
            if (it is ValidationException) {
                showAddressErrors(it)
            } else {
                ErrorHandler.handleError(requireContext(), it)
            }
        },
        onSuccess = ::applyOrderDetails
    )

    private fun showAddressErrors(it: ValidationException) {
        // Only the four address fields get a required message. The company and phone cases leave
        // the form unchanged.
        when (it) {
            EmptyAddressInfoException -> {
                binding.nameLayout.error = getString(R.string.message_required)
            }
            EmptyBuildNoException -> {
                binding.buildingLayout.error = getString(R.string.message_required)
            }
            EmptyFloorNoException -> {
                binding.floorLayout.error = getString(R.string.message_required)
            }
            EmptyApartmentNoException -> {
                binding.aptLayout.error = getString(R.string.message_required)
            }
            EmptyCompanyNameException -> {
            } // ignore
            PhoneEmptyException -> {
            }
            InvalidPhoneException -> {
            }
        }
    }

    /**
     * This reads tracking state once, with no subscription. If tracking is not yet Success at that
     * moment, the inputs stay empty. setText here also fires the error watchers below.
     */
    private fun observeTrackingAddress() =
        withState(trackingViewModel) { trackingState ->
            if (trackingState.orderTracking is Success) {
                val orderDeliveryAddress =
                    trackingState.orderTracking.invoke().order.data.orderDeliveryAddress
                binding.nameInput.setText(orderDeliveryAddress.address)
                binding.buildingInput.setText(orderDeliveryAddress.buildingNumber)
                binding.floorInput.setText(orderDeliveryAddress.floor)
                binding.aptInput.setText(orderDeliveryAddress.apartmentNumber)
            }
        }

    /**
     * Each watcher enables the error only while the trimmed text is empty. Typing "  " keeps it
     * enabled, and typing "5" disables it, which removes a required message set by
     * showAddressErrors. Enabling it again does not restore that message.
     */
    private fun attachErrorClearingWatchers() {
        binding.nameInput.addTextChangedListener(
            afterTextChanged = {},
            beforeTextChanged = { _, _, _, _ -> },
            onTextChanged = { text, _, _, _ ->
                binding.nameLayout.isErrorEnabled = text?.trim().isNullOrEmpty()
            })
        binding.buildingInput.addTextChangedListener(
            afterTextChanged = {},
            beforeTextChanged = { _, _, _, _ -> },
            onTextChanged = { text, _, _, _ ->
                binding.buildingLayout.isErrorEnabled = text?.trim().isNullOrEmpty()
            })
        binding.floorInput.addTextChangedListener(
            afterTextChanged = {},
            beforeTextChanged = { _, _, _, _ -> },
            onTextChanged = { text, _, _, _ ->
                binding.floorLayout.isErrorEnabled = text?.trim().isNullOrEmpty()
            })
        binding.aptInput.addTextChangedListener(
            afterTextChanged = {},
            beforeTextChanged = { _, _, _, _ -> },
            onTextChanged = { text, _, _, _ ->
                binding.aptLayout.isErrorEnabled = text?.trim().isNullOrEmpty()
            })
    }

    /**
     * Passing the returned details to the shared tracking model lets other users of that model see
     * the new address.
     */
    private fun applyOrderDetails(it: OrderDetails) {
        trackingViewModel.updateOrderDetails(it)
    }

    /**
     * Text is sent untrimmed. Any resulting failure, including a ValidationException, comes back
     * only through the onAsync subscription.
     */
    private fun onSaveAddressClick(view: View) =
        withState(trackingViewModel) { trackingState ->
            zenlaViaViewModel.updateAddress(
                orderUUID = trackingState.orderUUID,
                addressInfo = binding.nameInput.text.toString(),
                building = binding.buildingInput.text.toString(),
                floor = binding.floorInput.text.toString(),
                apartment = binding.aptInput.text.toString()
            )
        }

    /**
     * Both toolbar actions delegate to the shared tracking view model rather than navigating from
     * this fragment.
     */
    private fun onSupportClick(view: View) = trackingViewModel.openSupport()

    private fun onCancelOrderClick(view: View) = trackingViewModel.openCancelSheet()
}
