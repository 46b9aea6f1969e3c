package com.prinelio.app.layers.presentation.features.order.tracking

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import app.ordertracking.estimatedArrival
import app.ordertracking.trackingHeader
import app.ui.binding.NonFleetTrackingFragmentBinding
import com.airbnb.epoxy.AsyncEpoxyController
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.activityViewModel
import com.airbnb.mvrx.withState
import com.prinelio.app.layers.presentation.features.referral.ReferralActivity

/**
 * Tracking of an order the restaurant delivers itself: there is no driver to follow on a map, so
 * the screen shows an illustration, the estimated arrival and the order's steps. The order's
 * content is in the tracking sheet the host adds under it.
 */
class NonFleetTrackingFragment : NonFleetTrackingHiltFragment(), MavericksView {

    companion object {
        fun newInstance() = NonFleetTrackingFragment()
    }

    private val orderTrackingViewModel: OrderTrackingViewModel by activityViewModel()

    private var viewBinding: NonFleetTrackingFragmentBinding? = null

    /** Only valid between onCreateView and onDestroyView. */
    private val binding: NonFleetTrackingFragmentBinding get() = viewBinding!!

    private lateinit var trackingController: AsyncEpoxyController

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = NonFleetTrackingFragmentBinding.inflate(inflater, container, false)
        .also { viewBinding = it }
        .root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The host must be an AppCompatActivity, or this cast throws.
        binding.toolbarSupport.setClickActions(
            activity as AppCompatActivity,
            supportAction = { orderTrackingViewModel.openSupport() },
            onShareAction = { orderTrackingViewModel.shareOrder() },
            onReferralAction = { ReferralActivity.start(requireContext(), "Order tracking") }
        )
        initTrackingRecyclerView()
    }

    private fun initTrackingRecyclerView() {
        trackingController = object : AsyncEpoxyController() {
            override fun buildModels() {
                withState(orderTrackingViewModel) { state ->
                    val uiState = state.uiState
                    if (state.orderTracking is Success && uiState is OrderTrackingUiState.Tracked) {
                        estimatedArrival {
                            id("ORDER_TRACKING_ESTIMATED_ARRIVAL")
                            orderState(uiState.data)
                        }
                    }
                    if (state.orderTracking is Success && state.orderStatusDetails is Success) {
                        // No driver on these orders, so the steps never name one.
                        trackingHeader {
                            id("ORDER_TRACKING_HEADER")
                            state(uiState)
                            driverName("")
                        }
                    }
                }
            }
        }
        binding.rvTrackingNonFleet.setController(trackingController)
    }

    /**
     * Runs on every state change: rebuilds the rows and, for orders that are not group orders,
     * applies the toolbar's feature flags.
     */
    override fun invalidate() {
        trackingController.requestModelBuild()
        withState(orderTrackingViewModel) { state ->
            val orderTracking = state.orderTracking
            if (orderTracking is Success && !orderTracking().order.data.group) {
                binding.toolbarSupport.applyFeatureFlags(activity as AppCompatActivity)
            }
        }
    }

    override fun onDestroyView() {
        // Stops a queued model build once the list is gone.
        trackingController.cancelPendingModelBuild()
        viewBinding = null
        super.onDestroyView()
    }
}
