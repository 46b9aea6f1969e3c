/*
 * Shows the screen for an order held for insufficient funds and lets the user pay with another
 * card or switch to cash on delivery. Both choices call updateOrderPayment on the fragment's own
 * view model, and the card path first waits for a card to come back through onActivityResult.
 * invalidate renders both view models. It passes a successful result to the activity-scoped
 * tracking view model and sends a failure to ErrorHandler. handledRequest makes sure each result
 * is acted on once.
 */
package insufficientfund

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import app.util2.ErrorHandler
import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.Uninitialized
import com.airbnb.mvrx.activityViewModel
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import com.prinelio.app.R
import app.ui.binding.InsufficientFundBinding
import com.prinelio.app.layers.presentation.features.order.tracking.OrderTrackingViewModel
import com.prinelio.app.layers.presentation.features.order.tracking.PaymentHolderActivity
import com.prinelio.datasource.remote.model.order.PaymentType
import app.fragments.BaseFragmentWithViewBinding

class InsufficientFundFragment : BaseFragmentWithViewBinding<InsufficientFundBinding>(),
    MavericksView {

    /**
     * Scoped to the hosting activity, so order details pushed here reach the rest of the tracking
     * flow and outlive this fragment.
     */
    private val orderTrackingViewModel by activityViewModel(OrderTrackingViewModel::class)
    /**
     * Scoped to this fragment and only tracks the payment update request it starts.
     */
    private val insufficientFundViewModel by fragmentViewModel(InsufficientFundViewModel::class)

    /**
     * Last Async value already processed, compared by reference. It starts null, so the first
     * state seen, even Uninitialized, is recorded without side effects.
     */
    private var handledRequest: Async<*>? = null

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> InsufficientFundBinding
        get() = InsufficientFundBinding::inflate

    override fun invalidate() {
        // Runs on every state change of either view model; the Success and Fail branches below
        // act only once per request result.
        withState(insufficientFundViewModel, orderTrackingViewModel) { insufficientState, trackingState ->
            val isOrderHeld = trackingState.orderTracking is Success

            // Until tracking data has loaded, the label keeps whatever text it already had.
            if (isOrderHeld) {
                val orderDetails = trackingState.orderTracking.invoke()
                binding.tvOrderHeld.text =
                    getString(
                        R.string.label_order_held,
                        orderDetails.order.ref.restaurantName
                    )
            }

            // The spinner is tied to the payment update request only, not to loading of the
            // tracking data.
            binding.progressBar.isVisible = insufficientState.state is Loading

            binding.clToolbarActions.btnCancelOrder.isVisible = trackingState.canCancel()

            val asyncRequest = insufficientState.state
            // Reference comparison means a later render with the same Async object, caused for
            // example by a tracking state change, skips the branch below.
            if (asyncRequest !== handledRequest) {
                handledRequest = asyncRequest
                // Only a finished request triggers work: Success hands the reloaded order to the
                // tracking view model, and Fail shows the error.
                when (asyncRequest) {
                    is Success -> orderTrackingViewModel.updateOrderDetails(asyncRequest())
                    is Fail -> ErrorHandler.handleError(requireContext(), asyncRequest.error)
                    is Uninitialized -> {}
                    is Loading -> {}
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Result of the card selection started from PaymentHolderActivity
        if (requestCode == 20 && resultCode == Activity.RESULT_OK) {
            withState(orderTrackingViewModel) {
                // A missing extra still sends the update as CREDIT_CARD, with a null card uuid.
                val cardUuid = data?.extras?.getString("selected_card_uuid")
                // The order uuid is read from the tracking state at the moment the result arrives.
                insufficientFundViewModel.updateOrderPayment(
                    it.orderUUID,
                    PaymentType.CREDIT_CARD.value,
                    cardUuid
                )
            }
        } else {
            // Other request codes and cancelled or failed results fall through unchanged.
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Retrying with a card goes through a separate activity, while cash updates the payment
        // directly.
        binding.btnTryAnotherCard.setOnClickListener(this::onPaymentHolderClick)
        binding.btnWillPayCash.setOnClickListener(this::onCashOnDeliveryClick)

        binding.clToolbarActions.btnCancelOrder.setOnClickListener(this::onCancelOrderClick)
        binding.clToolbarActions.btnHelp.setOnClickListener(this::onHelpClick)
    }

    private fun onPaymentHolderClick(view: View) {
        // The chosen card comes back through onActivityResult above.
        PaymentHolderActivity.start(this)
    }

    private fun onCashOnDeliveryClick(view: View) {
        withState(orderTrackingViewModel) {
            // Cash on delivery needs no card, so the card uuid is null.
            insufficientFundViewModel.updateOrderPayment(
                it.orderUUID,
                PaymentType.CASH_ON_DELIVERY.value,
                null
            )
        }
    }

    private fun onCancelOrderClick(view: View) {
        // Cancel and help are handled by the activity-scoped view model, not by this screen.
        orderTrackingViewModel.openCancelSheet()
    }

    private fun onHelpClick(view: View) {
        orderTrackingViewModel.openSupport()
    }

    companion object {

        /**
         * Takes no arguments; the order is read from the activity's tracking view model instead.
         */
        fun create(): InsufficientFundFragment {
            return InsufficientFundFragment()
        }
    }
}
