/*
 * Shows the end state of order tracking when an order was rejected or canceled, driven by a
 * Mavericks view model shared with the host activity. On each invalidate it reads the state and,
 * once the tracking request has succeeded, picks a render path by the ui state subtype. Both paths
 * fill the same views: help button, cross icon, subtitle, two action buttons that call view model
 * navigation, a title naming the restaurant, and a pink background. The support toolbar's click
 * actions are wired once per view in onViewCreated, while its feature flags are applied on each
 * invalidate for non-group orders.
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
import app.ui.binding.RejectedOrderTrackingBinding
import com.prinelio.app.layers.presentation.features.order.tracking.models.SupportTrackingToolbar
import com.prinelio.app.layers.presentation.features.referral.ReferralActivity
import com.prinelio.datasource.remote.model.order.OrderDetails

class OrderTrackingRejectedFragment : OrderHistoryBaseFragment<RejectedOrderTrackingBinding>(),
    MavericksView {

    /**
     * Scoped to the host activity, so this fragment reads the same state instance as other screens
     * in that activity that request the view model the same way.
     */
    private val orderTrackingViewModel: OrderTrackingViewModel by activityViewModel()
    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> RejectedOrderTrackingBinding
        get() = RejectedOrderTrackingBinding::inflate

    companion object {
        fun create(): OrderTrackingRejectedFragment {
            return OrderTrackingRejectedFragment()
        }
    }

    /**
     * The when is an expression with no else branch, so any new rejection reason needs its own
     * case here before this compiles.
     */
    private fun getRejectReasonLabel(rejectedState: OrderTrackingUiState.Tracked.Rejected): Int {
        return when (rejectedState.rejectionReason) {
            OrderTrackingUiState.RejectionReason.ADDRESS_NOT_CLEAR -> R.string.label_reject_address_not_clear
            OrderTrackingUiState.RejectionReason.ITEMS_UNAVAILABLE -> R.string.label_reject_items_unavailable
            OrderTrackingUiState.RejectionReason.PHONE_UNREACHABLE -> R.string.label_reject_phone_unreachable
            OrderTrackingUiState.RejectionReason.WRONG_PRICES -> R.string.label_reject_items_prices
            OrderTrackingUiState.RejectionReason.ADDRESS_OUT_OF_COVERAGE -> R.string.label_reject_address_not_covered
            OrderTrackingUiState.RejectionReason.BRANCH_CLOSED -> R.string.label_reject_branch_closed
            OrderTrackingUiState.RejectionReason.USER_BLACKLISTED -> R.string.label_reject_user_blacklisted
            OrderTrackingUiState.RejectionReason.INSUFFICIENT_FUNDS -> R.string.label_in_sufficient_fund
            OrderTrackingUiState.RejectionReason.OTHER -> R.string.label_reject_other
        }
    }

    /**
     * Mavericks calls this on every state change; while orderTracking is loading or failed nothing
     * is touched, and tracked states other than Rejected or Canceled leave the views as they were.
     */
    override fun invalidate() {
        withState(orderTrackingViewModel) {
            if (it.orderTracking is Success) {
                val orderDetails = it.orderTracking.invoke().order
                when (val uiState = it.uiState) {
                    is OrderTrackingUiState.Tracked.Rejected -> renderRejected(
                        orderDetails,
                        uiState
                    )
                    is OrderTrackingUiState.Tracked.Canceled -> renderCanceled(orderDetails)
                    else -> Unit
                }
                // Group orders skip the feature flag pass, and the toolbar keeps whatever
                // configuration it already had.
                if (!orderDetails.data.group)
                    binding.supportToolbar.applyFeatureFlags(activity as AppCompatActivity)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The casts assume the fragment is hosted by an AppCompatActivity. The support and share
        // lambdas only forward to the view model, and the referral lambda passes the fixed source
        // string "Order tracking".
        binding.supportToolbar.setClickActions(activity as AppCompatActivity,
            supportAction = {
                orderTrackingViewModel.openSupport()
            },
            onShareAction = {
                orderTrackingViewModel.shareOrder()
            },
            onReferralAction = {
                ReferralActivity.start(requireContext(), "Order tracking")
            })
    }

    /**
     * Same layout as renderRejected, except that the subtitle is a fixed message instead of a
     * reason-specific label, and the title uses the canceled template.
     */
    private fun renderCanceled(orderDetails: OrderDetails) {
        binding.supportToolbar.binding.btnHelp.visibility = View.VISIBLE
        binding.stateImage.setImageResource(R.drawable.ic_x_mark)
        binding.subtitleText.text = getString(R.string.message_order_subtext)
        binding.subtitleText.visibility = View.VISIBLE

        setActionButtons(
            getString(R.string.action_discover_more_restaurants),
            getString(R.string.action_order_details),
            { orderTrackingViewModel.openHome() },
            { orderTrackingViewModel.openOrderDetails() })

        binding.titleText.text = getString(
            R.string.message_order_canceled,
            orderDetails.ref.restaurantName
        )

        binding.contentLayout.setBackgroundColor(
            ContextCompat.getColor(
                requireContext(), R.color.light_pink
            )
        )
    }

    /**
     * setOnClickListener replaces any earlier listener, so repeated invalidate calls rebind the
     * buttons without stacking handlers.
     */
    private fun setActionButtons(
        first: String,
        second: String,
        firstActionListener: () -> Unit,
        secondActionListener: () -> Unit
    ) {
        binding.firstActionButton.text = first
        binding.secondActionButton.text = second
        binding.firstActionButton.setOnClickListener {
            firstActionListener.invoke()
        }
        binding.secondActionButton.setOnClickListener {
            secondActionListener.invoke()
        }
    }

    private fun renderRejected(
        orderDetails: OrderDetails,
        rejected: OrderTrackingUiState.Tracked.Rejected
    ) {
        binding.supportToolbar.binding.btnHelp.visibility = View.VISIBLE
        binding.stateImage.setImageResource(R.drawable.ic_x_mark)
        // The subtitle text is chosen by getRejectReasonLabel; for example, BRANCH_CLOSED resolves
        // to label_reject_branch_closed.
        binding.subtitleText.text = getString(getRejectReasonLabel(rejected))
        binding.subtitleText.visibility = View.VISIBLE

        setActionButtons(
            getString(R.string.action_discover_more_restaurants),
            getString(R.string.action_order_details),
            { orderTrackingViewModel.openHome() },
            { orderTrackingViewModel.openOrderDetails() })

        // The restaurant name from the order reference fills the placeholder in the rejected title
        // template.
        binding.titleText.text = getString(
            R.string.message_order_rejected,
            orderDetails.ref.restaurantName
        )
        binding.contentLayout.setBackgroundColor(
            ContextCompat.getColor(
                requireContext(), R.color.light_pink
            )
        )
    }
}
