/*
 * A bottom sheet lets the user pick one reason for cancelling an order and submit it through a
 * Mavericks view model. Labels arrive in the fragment arguments, are paired with reason values,
 * and are shown as Epoxy rows whose clicks store the choice in the view model. Each state change
 * runs invalidate, which rebuilds the rows and sets the button and progress bar from the selected
 * reason and the cancel request. A subscription made in onCreate handles the request's outcome:
 * failures go to a handler by type, and success notifies the caller and closes the sheet.
 */
package com.prinelio.app.layers.presentation.features.order.tracking.cancel

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.os.bundleOf
import com.airbnb.epoxy.AsyncEpoxyController
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.Mavericks
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.args
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import com.prinelio.app.R
import com.prinelio.app.databinding.SheetCancelReasonsBinding
import com.prinelio.datasource.remote.model.others.CancelReasons
import components.descriptionRowItem
import app.errors.BadRequestException
import app.util2.DialogHelper
import app.util2.ErrorHandler

class CancelReasonsMvRxBottomSheetFragment :
    CancelReasonsBottomSheetBase<SheetCancelReasonsBinding>(),
    MavericksView {

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> SheetCancelReasonsBinding =
        SheetCancelReasonsBinding::inflate

    /**
     * Read from the arguments bundle under Mavericks.KEY_ARG, which newInstance fills.
     */
    private val args: CancelOrderArgs by args()
    private val viewModel: CancelOrderViewModel by fragmentViewModel()
    private lateinit var cancelController: AsyncEpoxyController
    /**
     * Set only by newInstance and not stored in the arguments bundle, so a fragment the framework
     * recreates has no value here; onCancelSuccess checks this before calling it.
     */
    private lateinit var onCancelOrderSuccess: () -> Unit

    private fun initReasonsRecyclerView() {
        // The label-to-reason pairs are built once, outside buildModels, so later rebuilds reuse
        // the same list.
        val reasons = buildReasons()
        cancelController = object : AsyncEpoxyController() {
            override fun buildModels() {
                withState(viewModel) { state ->
                    reasons.forEachIndexed { index, reason ->
                        descriptionRowItem {
                            // Row ids are list positions, which stay stable because the reasons
                            // list never changes after creation.
                            id(index)
                            title(reason.first)
                            // The icon comes from the state for each reason, so after selectReason
                            // updates the state, invalidate rebuilds the rows and the chosen row's
                            // icon changes.
                            actionIcon(state.actionIconFor(reason.second))
                            onClickListener {
                                viewModel.selectReason(reason.second)
                            }
                        }
                    }
                }
            }
        }
        binding.reasonsRecyclerView.setController(cancelController)
    }

    // Maps each displayed label back to its reason; unmatched labels become CANCELED_OTHER.
    private fun buildReasons(): List<Pair<String, CancelReasons>> {
        return args.reasons
            .map { reason ->
                val cancelReason = when (reason) {
                    // Each label is compared as an exact string with the resource text for the
                    // current configuration, so a label in another language or wording does not
                    // match any of these.
                    getString(R.string.label_order_taking_too_long) -> CancelReasons.CANCELED_ORDER_DELAYED
                    getString(R.string.label_changed_my_mind) -> CancelReasons.CANCELED_CHANGED_MY_MIND
                    getString(R.string.label_found_better_offer) -> CancelReasons.CANCELED_FOUND_BETTER_OFFER
                    getString(R.string.label_changed_my_address) -> CancelReasons.CANCELED_CHANGED_MY_ADDRESS
                    getString(R.string.label_do_not_want_replacement) -> CancelReasons.CANCELED_DO_NOT_WANT_A_REPLACEMENT
                    getString(R.string.label_did_not_find_suitable_replacement) -> CancelReasons.CANCELED_DO_NOT_FIND_SUITABLE_REPLACEMENT
                    getString(R.string.label_want_order_from_another_restaurant) -> CancelReasons.CANCELED_WANT_TO_ORDER_FROM_ANOTHER_RESTAURANT
                    getString(R.string.label_do_not_want_to_order_anymore) -> CancelReasons.CANCELED_DO_NOT_TO_ORDER_ANYMORE
                    else -> CancelReasons.CANCELED_OTHER
                }

                reason to cancelReason
            }
    }

    /**
     * A BadRequestException shows a short failure toast; any other error goes to the shared
     * ErrorHandler.
     */
    private fun handleCancelOrderError(e: Throwable) {
        when (e) {
            is BadRequestException -> showCancelFailure()
            else -> ErrorHandler.handleError(requireContext(), e)
        }
    }

    private fun onCancelSuccess() {
        // The view model is told first, then the caller's callback runs if one was set, and the
        // sheet closes last.
        viewModel.logCancelSuccess()
        if (::onCancelOrderSuccess.isInitialized) onCancelOrderSuccess.invoke()
        dismiss()
    }

    private fun subscribeToCancelOrderErrors() {
        // With uniqueOnly, a result the subscription has already seen does not run the success or
        // failure handlers again.
        viewModel.onAsync(
            CancelOrderState::cancelResult,
            uniqueOnly(),
            onFail = ::handleCancelOrderError,
        ) {
            onCancelSuccess()
        }
    }

    private fun showCancelFailure() {
        DialogHelper.showToastResource(
            requireContext(),
            R.string.message_order_cancelled_failure,
            Toast.LENGTH_SHORT
        )
    }

    /**
     * This needs cancelController, which initReasonsRecyclerView assigns in onViewCreated.
     */
    override fun invalidate() {
        cancelController.requestModelBuild()
        withState(viewModel) {
            // The cancel button stays disabled until a reason has been chosen.
            binding.cancelButton.isEnabled = it.selectedReason != null

            binding.progressBar.visibility =
                if (it.cancelResult is Loading) View.VISIBLE else View.GONE
            // INVISIBLE keeps the button's layout space while the progress bar shows, whereas GONE
            // would remove it.
            binding.cancelButton.visibility =
                if (it.cancelResult is Loading) View.INVISIBLE else View.VISIBLE
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initReasonsRecyclerView()
        viewModel.logOpenCancelDialog(args.sourceScreen, args.flow)

        binding.cancelButton.setOnClickListener {
            // The order is submitted by its UUID, and then the attempt is logged with the source
            // screen and flow.
            viewModel.submitCancelOrder(args.orderUUID)
            viewModel.logCancelOrder(args.sourceScreen, args.flow)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The outcome subscription is registered here, once per fragment instance, rather than
        // each time the view is created.
        subscribeToCancelOrderErrors()
    }

    companion object Factory {
        fun newInstance(
            orderUUID: String,
            reasons: Array<String>,
            sourceScreen: String,
            flow: String,
            onCancelOrderSuccess: () -> Unit,
        ): CancelReasonsMvRxBottomSheetFragment {
            return CancelReasonsMvRxBottomSheetFragment().apply {
                this.onCancelOrderSuccess = onCancelOrderSuccess
                arguments = bundleOf(
                    Mavericks.KEY_ARG to CancelOrderArgs(
                        orderUUID,
                        reasons.asList(),
                        sourceScreen,
                        flow
                    ),
                )
            }
        }
    }
}
