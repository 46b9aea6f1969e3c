/*
 * Renders the final screen for an order that was rejected or canceled, driven by the
 * activity-scoped OrderTrackingViewModel. On each Mavericks invalidate it reads the state and,
 * once order tracking has loaded successfully, fills in either the rejected or the canceled
 * layout. Both paths use bindActions to point the two bottom buttons at home and order-details
 * navigation. The support toolbar gets its click actions once in onViewCreated, while its feature
 * flags are reapplied on every invalidate for non-group orders.
 */
package com.prinelio.app.layers.presentation.features.order.tracking

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.activityViewModel
import com.airbnb.mvrx.withState
import com.prinelio.app.R
import app.ui.binding.OrderTrackingRejectedFleetBinding
import com.prinelio.app.layers.presentation.base.fragmentViewBinding
import com.prinelio.app.layers.presentation.features.order.tracking.OrderTrackingUiState.RejectionReason
import com.prinelio.app.layers.presentation.features.referral.ReferralActivity
import com.prinelio.datasource.remote.model.order.OrderDetails

class OrderTrackingRejectedFleetFragment : TrackingHiltFragment(), MavericksView {

    companion object {
        fun newInstance() = OrderTrackingRejectedFleetFragment()
    }

    private val binding: OrderTrackingRejectedFleetBinding by fragmentViewBinding(OrderTrackingRejectedFleetBinding::bind)
    /**
     * activityViewModel shares one instance with the host activity, so navigation calls here act
     * on the same state other tracking screens observe.
     */
    private val orderTrackingViewModel: OrderTrackingViewModel by activityViewModel()

    /**
     * Maps each rejection reason to a string resource. The when is an exhaustive expression over
     * the enum, so a new reason will not compile until it gets a label here.
     */
    private fun getReasonText(uiState: OrderTrackingUiState.Tracked.Rejected): Int {

        return when (uiState.rejectionReason) {
            RejectionReason.ADDRESS_NOT_CLEAR -> R.string.label_reject_address_not_clear
            RejectionReason.ITEMS_UNAVAILABLE -> R.string.label_reject_items_unavailable
            RejectionReason.PHONE_UNREACHABLE -> R.string.label_reject_phone_unreachable
            RejectionReason.WRONG_PRICES -> R.string.label_reject_items_prices
            RejectionReason.ADDRESS_OUT_OF_COVERAGE -> R.string.label_reject_address_not_covered
            RejectionReason.BRANCH_CLOSED -> R.string.label_reject_branch_closed
            RejectionReason.USER_BLACKLISTED -> R.string.label_reject_user_blacklisted
            RejectionReason.INSUFFICIENT_FUNDS -> R.string.label_in_sufficient_fund
            RejectionReason.OTHER -> R.string.label_reject_other
        }
    }


    /**
     * Uses the same icon, buttons and pink background as showRejected; only the fixed subtext and
     * the canceled title differ.
     */
    private fun showCanceled(orderDetails: OrderDetails) {
        with(binding) {
            imgOrderState.setImageResource(R.drawable.ic_x_mark)
            tvOrderSubtext.apply {
                text = getString(R.string.message_order_subtext)
                visibility = View.VISIBLE
            }

            val firstActionText = getString(R.string.action_discover_more_restaurants)
            val secondActionText = getString(R.string.action_order_details)
            bindActions(
                firstActionText,
                secondActionText,
                { orderTrackingViewModel.openHome() },
                { orderTrackingViewModel.openOrderDetails() },
            )
            // The title format string is filled with the restaurant name taken from the order's
            // ref.
            tvOrderTitle.text = getString(R.string.message_order_canceled, orderDetails.ref.restaurantName)
            contentLayout.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.light_pink))
        }
    }

    /**
     * Overwrites both texts and listeners on every call, and setOnClickListener replaces the
     * previous listener, so repeated invalidates do not stack handlers.
     */
    private fun bindActions(
        firstActionText: String,
        secondActionText: String,
        firstActionListener: () -> Unit,
        secondActionListener: () -> Unit,
    ) {
        with(binding) {
            btnOrderAction1.text = firstActionText
            btnOrderAction2.text = secondActionText
            btnOrderAction1.setOnClickListener { firstActionListener() }
            btnOrderAction2.setOnClickListener { secondActionListener() }
        }
    }

    private fun showRejected(orderDetails: OrderDetails, uiState: OrderTrackingUiState.Tracked.Rejected) {

        with(binding) {
            imgOrderState.setImageResource(R.drawable.ic_x_mark)
            tvOrderSubtext.apply {
                // The subtext comes from getReasonText; for example, BRANCH_CLOSED shows
                // label_reject_branch_closed.
                text = getString(getReasonText(uiState))
                visibility = View.VISIBLE
            }

            val firstActionText = getString(R.string.action_discover_more_restaurants)
            val secondActionText = getString(R.string.action_order_details)
            bindActions(
                firstActionText,
                secondActionText,
                { orderTrackingViewModel.openHome() },
                { orderTrackingViewModel.openOrderDetails() },
            )
            tvOrderTitle.text = getString(R.string.message_order_rejected, orderDetails.ref.restaurantName)
            contentLayout.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.light_pink))
        }
    }

    /**
     * Mavericks calls this on every state change, so each step sets view properties outright and
     * does not add to earlier ones.
     */
    override fun invalidate() {
        withState(orderTrackingViewModel) { state ->

            val uiState = state.uiState
            val orderTracking = state.orderTracking

            // While tracking is not a Success, nothing is drawn, and the layout keeps its inflated
            // defaults.
            if (orderTracking is Success) {

                // The Rejected and Canceled checks are independent. Any other Tracked state leaves
                // the content as it was but still reaches the toolbar step below.
                if (uiState is OrderTrackingUiState.Tracked.Rejected) {
                    showRejected(orderTracking().order, uiState)
                }

                if (uiState is OrderTrackingUiState.Tracked.Canceled) {
                    showCanceled(orderTracking().order)
                }
                // Feature flags are applied only to non-group orders. Group orders keep the
                // toolbar as set up in onViewCreated.
                if (!orderTracking().order.data.group) {
                    // Requires the host to be an AppCompatActivity; the cast throws otherwise.
                    binding.toolbarSupport.applyFeatureFlags(activity as AppCompatActivity)
                }
            }

        }
    }

    /**
     * Inflates the layout directly; the binding delegate then attaches to this view through
     * OrderTrackingRejectedFleetBinding::bind.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?,
    ): View = inflater.inflate(R.layout.fragment_order_tracking_rejected_fleet, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Wires support, share and referral once per view creation. The referral launch always
        // passes the fixed source label "Order tracking".
        binding.toolbarSupport.setClickActions(
            activity as AppCompatActivity,
            { orderTrackingViewModel.openSupport() },
            { orderTrackingViewModel.shareOrder() },
            { ReferralActivity.start(requireContext(), "Order tracking") }
        )
    }
}
