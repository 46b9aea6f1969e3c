/*
 * Shows a bottom sheet where the user picks one cancellation reason and cancels the current order.
 * The order id comes from the activity-scoped OrderTrackingViewModel, while the fragment-scoped
 * CancelReasonsViewModel holds the selected reason and the async cancel result. Tapping a reason
 * row calls selectReason, and each state change triggers invalidate, which rebuilds the checkable
 * rows and updates the button and spinner. The cancel button sends cancelOrder. The subscription
 * registered in onCreate then passes success to the tracking model and dismisses the sheet, or
 * routes failure to a snackbar or generic error.
 */
package com.prinelio.app.layers.presentation.features.order.tracking.cancel

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import base.BaseBottomSheetFragment
import com.airbnb.epoxy.AsyncEpoxyController
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.activityViewModel
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import com.prinelio.app.R
import com.prinelio.app.prinelioApplication
import com.prinelio.app.epoxy.CheckableItemModel_
import com.prinelio.app.layers.presentation.features.order.tracking.OrderTrackingViewModel
import com.prinelio.datasource.remote.model.others.CancelReasons
import exceptions.OrderCancelException
import extensions.showError
import extensions.showWarningSnackBar
import kotlinx.android.synthetic.main.sheet_cancel_reasons.*

class CancelReasonsBottomSheetFragment : BaseBottomSheetFragment() {

    companion object {
        fun newInstance() = CancelReasonsBottomSheetFragment()
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.sheet_cancel_reasons, container, false)

    private val orderTrackingViewModel: OrderTrackingViewModel by activityViewModel()
    val cancelViewModel: CancelReasonsViewModel by fragmentViewModel()

    private lateinit var cancelController: AsyncEpoxyController

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initReasonsRecyclerView()

        cancelButton.setOnClickListener {
            withState(orderTrackingViewModel) {
                // The order id is read from the tracking state when the button is tapped, so the
                // request always targets the order shown at that moment.
                cancelViewModel.cancelOrder(it.orderId)
                prinelioApplication.getInstance().track("Action: Cancel Order")
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // uniqueOnly() stops a cancel result that was already handled from being delivered again
        // to this subscription.
        subscribeCancelResult()
    }

    private fun subscribeCancelResult() {
        cancelViewModel.onAsync(
                CancelReasonsState::cancelResult,
                uniqueOnly(),
                { handleCancelOrderError(it) }
        ) {
            onCancelSuccess()
        }
    }

    // Maps each displayed reason label to the reason code sent with the cancellation.
    private fun getReasons(): List<Pair<String, CancelReasons>> {
        return resources.getStringArray(R.array.cancel_order_reasons).map { reasonText ->

            val reason = when (reasonText) {
                // Labels are matched by exact string equality, so an array entry that differs from
                // these four strings in any way is sent as CANCELED_OTHER.
                getString(R.string.label_order_taking_too_long) -> CancelReasons.CANCELED_ORDER_DELAYED
                getString(R.string.label_changed_my_mind) -> CancelReasons.CANCELED_CHANGED_MY_MIND
                getString(R.string.label_found_better_offer) -> CancelReasons.CANCELED_FOUND_BETTER_OFFER
                getString(R.string.label_changed_my_address) -> CancelReasons.CANCELED_CHANGED_MY_ADDRESS
                else -> CancelReasons.CANCELED_OTHER
            }

            reasonText to reason
        }
    }

    private fun initReasonsRecyclerView() {
        val reasons = getReasons()

        cancelController = object : AsyncEpoxyController() {

            override fun buildModels() {
                withState(cancelViewModel) { state ->
                    reasons.forEachIndexed { index, item ->
                        add(CheckableItemModel_().apply {
                            // Using the position as the id works because the reason list is built
                            // once and never reordered.
                            id(index)
                            title(item.first)
                            // The checked flag is recomputed from state on every build, so picking
                            // a new reason unchecks the previous one once the models are rebuilt.
                            checked(state.isSelected(item.second))
                            onClick { cancelViewModel.selectReason(item.second) }
                        })
                    }
                }
            }

        }

        reasonsRecyclerView.setController(cancelController)
    }

    override fun invalidate() {
        // This relies on onViewCreated having already assigned cancelController.
        cancelController.requestModelBuild()
        withState(cancelViewModel) {
            // The button stays disabled until a reason is chosen.
            cancelButton.isEnabled = it.selectedReason != null

            // While the request is Loading, the spinner replaces the button. isInvisible keeps the
            // button's layout space and blocks a second tap.
            progressBar.isVisible = it.cancelResult is Loading
            cancelButton.isInvisible = it.cancelResult is Loading
        }
    }

    private fun onCancelSuccess() {
        // The tracking view model is told about the cancellation before the sheet dismisses
        // itself.
        orderTrackingViewModel.onOrderCancelled()
        prinelioApplication.getInstance().track("Cancel Order Success")
        dismiss()
    }

    private fun handleCancelOrderError(throwable: Throwable) {
        // An OrderCancelException gets the cancel-specific warning, and any other throwable falls
        // back to the generic error display.
        when (throwable) {
            is OrderCancelException -> showCancelFailure()
            else -> requireContext().showError(throwable)
        }
    }


    private fun showCancelFailure() {
        requireContext().showWarningSnackBar(R.string.message_order_cancelled_failure, 0)
    }
}
