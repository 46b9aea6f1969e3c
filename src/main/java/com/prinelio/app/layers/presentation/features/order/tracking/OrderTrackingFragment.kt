/*
 * Shows the delivered state of an order on the tracking screen, reading state from a view model
 * shared across the activity. onViewCreated wires the toolbar's support, share and referral
 * actions. Mavericks then calls invalidate after each state change. Once the tracking data has
 * loaded and the UI state is Delivered, it fills in the title and the two action buttons. It
 * applies feature flags to the toolbar only for orders that are not group orders.
 */
package com.prinelio.app.layers.presentation.features.order.tracking

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.activityViewModel
import com.airbnb.mvrx.withState
import com.prinelio.app.R
import app.ui.binding.OrderTrackingDeliveredFleetBinding
import com.prinelio.app.layers.presentation.features.referral.ReferralActivity
import com.prinelio.datasource.remote.model.order.OrderDetails

class OrderTrackingFragment :
    OrderTrackingBaseFragment<OrderTrackingDeliveredFleetBinding>(), MavericksView {

    /**
     * Scoped to the activity, so this fragment shares one view model instance with anything else
     * in the same activity that uses it.
     */
    private val orderTrackingViewModel: OrderTrackingViewModel by activityViewModel()

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> OrderTrackingDeliveredFleetBinding
        get() = OrderTrackingDeliveredFleetBinding::inflate

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        this.binding.toolbarSupport.run {
            setClickActions(
                activity as AppCompatActivity,
                supportAction = { orderTrackingViewModel.openSupport() },
                onShareAction = { orderTrackingViewModel.shareOrder() },
                onReferralAction = { ReferralActivity.start(requireContext(), "Order tracking") }
            )
        }
    }

    /**
     * Runs on every state emission. Nothing is drawn while orderTracking is loading, failed or
     * uninitialized, because only a Success carries the order read below.
     */
    override fun invalidate() = withState(orderTrackingViewModel) { state ->
        if (state.orderTracking is Success) {
            if (state.uiState is OrderTrackingUiState.Tracked.Delivered) {
                showDeliveryMessage(state.orderTracking().order)
            }
            // Re-applied on every invalidate while the condition holds, and skipped entirely for
            // group orders.
            if (state.orderTracking().order.data.group.not()) binding.toolbarSupport.apply {
                applyFeatureFlags(activity as AppCompatActivity)
            }
        }
    }

    private fun showDeliveryMessage(orderDetails: OrderDetails) {
        val btn1 = getString(R.string.action_order_details)
        val btn2 = getString(R.string.message_order_not_delivered_fleet)
        // setOnClickListener replaces any earlier listener, so repeated invalidations do not stack
        // click handlers.
        setActionButtons(
            btn1,
            btn2,
            { orderTrackingViewModel.openOrderDetails() },
            { orderTrackingViewModel.openSupport() })

        binding.tvOrderTitle.text =
            getString(R.string.message_order_delivered_fleet, orderDetails.ref.restaurantName)
    }

    private fun setActionButtons(
        btn1Title: String,
        btn2Title: String,
        onActionClicked1: () -> Unit,
        onActionClicked2: () -> Unit
    ) {
        binding.btnOrderAction1.text = btn1Title
        binding.btnOrderAction2.text = btn2Title
        binding.btnOrderAction1.setOnClickListener { onActionClicked1.invoke() }
        binding.btnOrderAction2.setOnClickListener { onActionClicked2.invoke() }
    }

    companion object {

        fun newInstance(): OrderTrackingFragment {
            return OrderTrackingFragment()
        }
    }
}
