/*
 * Hosts the order-tracking screen. It reads OrderTrackingArgs from its arguments, shares the
 * activity-scoped OrderTrackingViewModel, and swaps child fragments into layout_container and
 * sheet_container as the tracked order moves between states. invalidate draws the loading, toolbar
 * and error views, and it picks a child screen only after both the tracking and status requests
 * have succeeded. One-shot requests such as cancel sheets, home, order details, support, share and
 * the notification prompt arrive as state fields. Each has a subscription registered in onCreate
 * with a UniqueOnly id, and each acts only when its counter is positive or its flag is true. The
 * host activity must implement OrderTrackingHostFragmentActions, which is captured in onAttach and
 * used to close the screen after an error.
 */
package com.prinelio.app.layers.presentation.features.order.tracking

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.NotificationManagerCompat
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Mavericks
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.UniqueOnly
import com.airbnb.mvrx.activityViewModel
import com.airbnb.mvrx.args
import com.airbnb.mvrx.withState
import com.prinelio.app.R
import app.ui.binding.OrderTrackingHostBinding
import com.prinelio.app.prinelioApplication
import com.prinelio.app.layers.presentation.features.home.HomeActivity
import com.prinelio.app.layers.presentation.features.order.details.OrderDetailsActivity
import com.prinelio.app.layers.presentation.features.order.tracking.cancel.CancelReasonsMvRxBottomSheetFragment
import com.prinelio.app.layers.presentation.features.order.tracking.itemnotavailable.ItemUnavailableActivity
import com.prinelio.app.layers.presentation.features.order.tracking.sheet.OrderTrackingBottomSheetFragment
import com.prinelio.datasource.local.model.Basket
import com.prinelio.datasource.local.model.BasketItem
import com.prinelio.datasource.remote.model.order.OrderDetails
import com.prinelio.datasource.remote.model.restaurant.Restaurant
import app.zenlavia.ZenlaViaFragment
import app.analytics.AnalyticsParams
import app.util2.ErrorHandler
import insufficientfund.InsufficientFundFragment
import app.prefs.ShareHelper
import app.prompt.NotificationPromptSheet
import com.prinelio.app.layers.presentation.features.order.tracking.OrderTrackingUiState
import com.prinelio.app.layers.presentation.features.order.tracking.OrderTrackingFragment
import com.prinelio.app.layers.presentation.features.order.tracking.DeliveredOrderFragment
import com.prinelio.app.layers.presentation.features.order.tracking.OrderTrackingRejectedFleetFragment
import com.prinelio.app.layers.presentation.features.order.tracking.OrderTrackingRejectedFragment
import app.support.IntercomManager
import app.support.LegacyIntercomLauncher

class OrderTrackingHostFragment :
    OrderStatusBaseFragment<OrderTrackingHostBinding>(),
    MavericksView {

    companion object {
        /**
         * Packs the order UUID and source screen into one OrderTrackingArgs parcelable under
         * Mavericks.KEY_ARG, the key that the args() delegate below reads back.
         */
        fun newInstance(orderUUID: String, sourceScreen: String): OrderTrackingHostFragment {
            return OrderTrackingHostFragment().apply {
                arguments = Bundle().apply {
                    val orderTrackingArgs = OrderTrackingArgs(orderUUID, sourceScreen)
                    putParcelable(Mavericks.KEY_ARG, orderTrackingArgs)
                }
            }
        }
    }

    /**
     * The host activity supplies this callback; showTrackingError calls dismiss after the error
     * has been handed to ErrorHandler.
     */
    interface OrderTrackingHostFragmentActions {
        fun dismiss()
    }

    /**
     * Assigned in onAttach, so it is set before any view or subscription code can reach it;
     * reading it earlier would throw.
     */
    private lateinit var actions: OrderTrackingHostFragmentActions

    private val orderTrackingArgs: OrderTrackingArgs by args()
    /**
     * Scoped to the activity, so this host and any other fragment in the same activity that asks
     * for it this way observe one shared state.
     */
    private val orderTrackingViewModel: OrderTrackingViewModel by activityViewModel()

    /**
     * Stops repeated invalidate passes in the same Inspecting/ITEMS_UNAVAILABLE state from
     * launching ItemUnavailableActivity more than once. It goes back to false when
     * handleOrderRejection falls through to the map.
     */
    private var itemUnavailableStarted = false

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Attaching to a context that lacks the actions interface throws here instead of failing
        // later on dismiss.
        actions = if (context is OrderTrackingHostFragmentActions) {
            context
        } else {
            throw IllegalAccessException("$context must implement OrderTrackingHostFragmentActions")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The subscriptions are registered here, before the view exists. With UniqueOnly ids,
        // Mavericks does not redeliver a value that a subscription has already handled when it is
        // re-subscribed.
        super.onCreate(savedInstanceState)
        subscribeToOrderDetails()
        subscribeToOrderStatus()
        subscribeToSupportActivity()
        subscribeToOrderDetailsActivity()
        subscribeToPerformShareOrder()
        subscribeToCancelSheet()
        subscribeToCancelReasonsSheet()
        subscribeToHomeActivity()
        subscribeToNotificationPrompt()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Makes this fragment's toolbar the activity's action bar; the cast requires the host to
        // be an AppCompatActivity.
        with(activity as AppCompatActivity) {
            setSupportActionBar(binding.toolbar)
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
        }
    }

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> OrderTrackingHostBinding
        get() = OrderTrackingHostBinding::inflate

    /**
     * Mavericks calls this on every state change, so every child swap it starts goes through
     * showFragment or showOrderTrackingSheet, and those skip work when the right child is already
     * present.
     */
    override fun invalidate() =
        withState(orderTrackingViewModel) { state ->
            binding.progressBar.isVisible = state.isLoading
            // Both loading flags share the same view, which stays shown while either is set.
            binding.progressBar.isVisible = state.isLoading || state.isEditOrderLoading
            // The toolbar shows only until content is ready. topBarrier uses isInvisible rather
            // than isVisible, so it keeps its layout space while hidden.
            binding.toolbar.isVisible = !state.isContentReady
            binding.topBarrier.isInvisible = !state.isContentReady

            // A failed user-data load throws from the render pass instead of being shown to the
            // user.
            if (state.userData is Fail)
                throw IllegalAccessError("cannot get user data from DB")

            val uiState = state.uiState
            // An Error ui state reports its throwable and then dismisses the screen through the
            // host callback.
            if (uiState is OrderTrackingUiState.Error)
                showTrackingError(uiState.throwable)

            // While either request is loading or has failed, the current children stay as they
            // are. For example, a Delivered state with fleet=true shows OrderTrackingFragment, and
            // with fleet=false it shows DeliveredOrderFragment.
            if (state.orderTracking is Success && state.orderStatusDetails is Success) {
                when (val orderStateValue = state.uiState) {
                    is OrderTrackingUiState.Tracked.Placed -> {
                        showTrackingMap(state.orderTracking().order.data.fleet)
                    }
                    is OrderTrackingUiState.Tracked.Accepted,
                    is OrderTrackingUiState.Tracked.OutForDelivery -> {
                        showTrackingMap(state.orderTracking().order.data.fleet)
                    }
                    is OrderTrackingUiState.Tracked.Delivered -> {
                        // Terminal states drop the tracking sheet, so only the result screen
                        // remains in layout_container.
                        removeOrderSheet()
                        showDeliveredOrder(state.orderTracking().order.data.fleet)
                    }
                    is OrderTrackingUiState.Tracked.Rejected,
                    is OrderTrackingUiState.Tracked.Canceled -> {
                        removeOrderSheet()
                        showCanceledOrder(state.orderTracking().order.data.fleet)
                    }
                    is OrderTrackingUiState.Tracked.Inspecting -> {
                        // isRefreshOrder is passed as showPrompt, so the item-unavailable flow
                        // starts only when the state came from a refresh.
                        handleOrderRejection(
                            orderStateValue,
                            state.orderTracking().order.data.fleet,
                            state.isRefreshOrder
                        )
                        // Runs on every invalidate pass while the state is Inspecting, not only
                        // when the state first becomes Inspecting.
                        orderTrackingViewModel.onRejectionReason(orderTrackingArgs.sourceScreen, state.orderTracking().order.data.reason)
                    }
                    else -> {
                    }
                }
            }
        }

    private fun showDeliveredOrder(fleet: Boolean) {
        if (fleet)
            showFragment(OrderTrackingFragment.newInstance())
        else
            showFragment(DeliveredOrderFragment.newInstance())
    }

    /**
     * The fleet flag picks the fleet or non-fleet rejected screen; Rejected and Canceled share
     * both paths.
     */
    private fun showCanceledOrder(fleet: Boolean) {
        if (fleet)
            showFragment(OrderTrackingRejectedFleetFragment.newInstance())
        else
            showFragment(OrderTrackingRejectedFragment.create())
    }

    /**
     * Branches on the rejection reason. INSUFFICIENT_FUNDS shows InsufficientFundFragment and
     * ADDRESS_NOT_CLEAR shows ZenlaViaFragment, and both drop the sheet. ITEMS_UNAVAILABLE with
     * showPrompt launches the activity once. Any other case, including ITEMS_UNAVAILABLE without
     * showPrompt, keeps the tracking map.
     */
    private fun handleOrderRejection(
        rejected: OrderTrackingUiState.Tracked.Inspecting,
        fleet: Boolean,
        showPrompt: Boolean
    ) {
        if (rejected.rejectionReason == OrderTrackingUiState.RejectionReason.INSUFFICIENT_FUNDS) {
            removeOrderSheet()
            showFragment(InsufficientFundFragment.create())
        } else if (rejected.rejectionReason == OrderTrackingUiState.RejectionReason.ADDRESS_NOT_CLEAR) {
            removeOrderSheet()
            showFragment(ZenlaViaFragment.newInstance())
        } else if (rejected.rejectionReason == OrderTrackingUiState.RejectionReason.ITEMS_UNAVAILABLE && showPrompt) {
            if (!itemUnavailableStarted) {
                itemUnavailableStarted = true
                // The order UUID for the launched activity comes from current view-model state,
                // not from the fragment arguments.
                withState(orderTrackingViewModel) { state ->
                    removeOrderSheet()
                    ItemUnavailableActivity.start(
                        requireContext(),
                        state.orderUUID,
                        "Tracking Screen"
                    )
                }
            }
        } else {
            // Clearing the guard lets a later ITEMS_UNAVAILABLE refresh launch the activity again.
            itemUnavailableStarted = false
            showTrackingMap(fleet)
        }
    }

    private fun showTrackingError(e: Throwable) {
        ErrorHandler.handleError(requireContext(), e)
        actions.dismiss()
    }

    private fun removeOrderSheet() {
        // Does nothing when sheet_container holds no fragment.
        childFragmentManager
            .findFragmentById(R.id.sheet_container)?.let {
                childFragmentManager.beginTransaction().remove(it).commit()
            }
    }

    /**
     * Replaces the child only when its class differs from the current one. Repeated invalidate
     * passes in one state therefore keep the existing child, and the newly built instance is
     * dropped.
     */
    private fun showFragment(fragment: Fragment) {
        val current = childFragmentManager.findFragmentById(R.id.layout_container)
        if (current?.javaClass != fragment.javaClass)
            childFragmentManager.beginTransaction().replace(
                R.id.layout_container, fragment, fragment::javaClass.name
            ).commit()
    }

    /**
     * Builds the Basket, Restaurant and BasketItem list that OrderDetailsActivity expects, all
     * from the single OrderDetails object.
     */
    private fun openOrderDetails(orderDetails: OrderDetails) {
        val basketItems = orderDetails.data.items.map { BasketItem(it) }
        val basket = Basket(orderDetails)
        val restaurant = Restaurant(orderDetails.ref)
        OrderDetailsActivity.start(
            requireActivity(),
            basket,
            restaurant,
            orderDetails.data.orderDeliveryAddress,
            basketItems,
            true
        )
    }

    /**
     * Sends the order's state enum together with the source screen taken from the fragment
     * arguments.
     */
    private fun logTrackingScreen(orderDetails: OrderDetails) {
        prinelioApplication.instance.prineLioAnalytics.track(
            "Screen: Tracking Screen",
            AnalyticsParams()
                .add(
                    "Order Status",
                    orderDetails.data.orderStateEnum
                )
                .add("SourceScreen", orderTrackingArgs.sourceScreen)
        )
    }

    /**
     * Uses a fixed "Order Screen" source rather than the argument's sourceScreen.
     */
    private fun logContactSupport() =
        prinelioApplication.instance.prineLioAnalytics.track(
            "Action: Contact Support",
            AnalyticsParams()
                .add("SourceScreen", "Order Screen")
                .add("Order UUID", orderTrackingArgs.orderUUID)
        )

    /**
     * The fleet flag may be null, because callers read it through safe calls on tracking data that
     * may not have loaded yet.
     */
    private fun logPreparingTracking(fleetOrder: Boolean?) {
        prinelioApplication.instance.prineLioAnalytics.track(
            "Screen: Preparing Tracking",
            AnalyticsParams()
                .add("Fleet", fleetOrder)
        )
    }

    private fun logDeliveredTracking(fleetOrder: Boolean?) {
        prinelioApplication.instance.prineLioAnalytics.track(
            "Screen: Delivered Tracking Screen",
            AnalyticsParams()
                .add("Fleet", fleetOrder)
        )
    }

    private fun logOutForDeliveryTracking(fleetOrder: Boolean?) {
        prinelioApplication.instance.prineLioAnalytics.track(
            "Screen: Out for delivery Tracking",
            AnalyticsParams()
                .add("Fleet", fleetOrder)
        )
    }

    private fun logPendingTracking(fleetOrder: Boolean?) {
        prinelioApplication.instance.prineLioAnalytics.track(
            "Screen: Pending Tracking",
            AnalyticsParams()
                .add("Fleet", fleetOrder)
        )
    }

    private fun logOrderRejected(rejectionReason: OrderTrackingUiState.RejectionReason) {
        prinelioApplication.instance.prineLioAnalytics.track(
            "Screen: Order Rejected",
            AnalyticsParams()
                .add("Rejection Reason", rejectionReason)
        )
    }

    private fun logShareOrder(orderUUID: String, sourceScreen: String) {
        prinelioApplication.instance.prineLioAnalytics.track(
            "Action: Share Order",
            AnalyticsParams()
                .add("Order UUID", orderUUID)
                .add("SourceScreen", sourceScreen)
        )
    }

    /**
     * This event carries no parameters, unlike the others, which go through track with
     * AnalyticsParams.
     */
    private fun logViewOrderDetails() {
        prinelioApplication.instance.prineLioAnalytics.trackEvent(
            "Action: View Order Details"
        )
    }

    /**
     * Clears earlier user links before attaching this order's UUID, so the help center opens with
     * only the current order linked.
     */
    private fun openSupportChat(orderUUID: String?) {
        IntercomManager.resetUserLinks()
        IntercomManager.setOrderLink(orderUUID)
        LegacyIntercomLauncher.openHelpCenter()
    }

    /**
     * Makes sure the bottom sheet exists first, then shows TrackingMapFragment for fleet orders
     * and NonFleetTrackingFragment otherwise.
     */
    private fun showTrackingMap(fleet: Boolean) {
        showOrderTrackingSheet()
        if (fleet)
            showFragment(TrackingMapFragment.create())
        else
            showFragment(NonFleetTrackingFragment.newInstance())
    }

    private fun showOrderTrackingSheet() {
        // Adds the sheet only when the container is empty, so repeated invalidate passes never
        // stack sheets.
        if (childFragmentManager
                .findFragmentById(R.id.sheet_container) == null
        ) {
            childFragmentManager
                .beginTransaction()
                .add(
                    R.id.sheet_container,
                    OrderTrackingBottomSheetFragment.newInstance(), OrderTrackingBottomSheetFragment::class.java.simpleName
                ).commit()
        }
    }

    private fun subscribeToNotificationPrompt() {
        // Shows the prompt sheet only when the flag is true; a false value is ignored.
        orderTrackingViewModel.onEach(
            OrderTrackingState::showEnableNotificationPrompt,
            UniqueOnly("SHOW_ENABLE_NOTIFICATION_PROMPT")
        ) { show ->
            if (show) {
                NotificationPromptSheet.show(childFragmentManager)
            }
        }
    }

    private fun subscribeToCancelReasonsSheet() {
        // These counter fields act as one-shot events. A value of 0 does nothing, and each new
        // positive value opens the sheet once, for example 0→1 opens it and 1→2 opens it again.
        orderTrackingViewModel.onEach(
            OrderTrackingState::openCancelReasonsSheet,
            UniqueOnly("CANCEL_REASONS_SHEET")
        ) { count ->
            if (count > 0) {
                CancelReasonsMvRxBottomSheetFragment.newInstance(
                    orderTrackingArgs.orderUUID,
                    resources.getStringArray(R.array.cancel_order_reasons),
                    "Tracking Screen",
                    "Normal flow",
                    onCancelOrderSuccess = {
                        orderTrackingViewModel.onCancelConfirmed()
                    }
                ).show(
                    childFragmentManager,
                    CancelReasonsMvRxBottomSheetFragment::class.simpleName
                )
            }
        }
    }

    private fun subscribeToCancelSheet() {

        // Opens the same CancelReasonsMvRxBottomSheetFragment with the same arguments as
        // subscribeToCancelReasonsSheet, but is driven by the openCancelSheet counter.
        orderTrackingViewModel.onEach(
            OrderTrackingState::openCancelSheet,
            UniqueOnly("CANCEL_SHEET")
        ) { count ->
            if (count > 0) {
                CancelReasonsMvRxBottomSheetFragment.newInstance(
                    orderTrackingArgs.orderUUID,
                    resources.getStringArray(R.array.cancel_order_reasons),
                    "Tracking Screen",
                    "Normal flow",
                    onCancelOrderSuccess = {
                        orderTrackingViewModel.onCancelConfirmed()
                    }
                ).show(
                    childFragmentManager,
                    CancelReasonsMvRxBottomSheetFragment::class.simpleName
                )
            }
        }
    }

    private fun subscribeToHomeActivity() {
        orderTrackingViewModel.onEach(
            OrderTrackingState::openHomeActivity,
            UniqueOnly("HOME_ACTIVITY")
        ) { count ->
            if (count > 0) {
                // Navigates home each time the openHomeActivity counter moves to a new positive
                // value.
                HomeActivity.startHome(requireContext())
            }
        }
    }

    private fun subscribeToOrderDetailsActivity() {
        orderTrackingViewModel.onEach(
            OrderTrackingState::openOrderDetailsActivity,
            UniqueOnly("ORDER_DETAILS_ACTIVITY_ID")
        ) { count ->
            if (count > 0) {
                // Reads state at the moment the event fires. If tracking has not succeeded by
                // then, it throws instead of opening details.
                withState(orderTrackingViewModel) { state ->
                    val orderTracking = state.orderTracking
                    if (orderTracking is Success) {
                        logViewOrderDetails()
                        openOrderDetails(
                            orderDetails = orderTracking.invoke().order
                        )
                    } else {
                        throw IllegalArgumentException("order isn't success")
                    }
                }
            }
        }
    }

    private fun subscribeToSupportActivity() {
        orderTrackingViewModel.onEach(
            OrderTrackingState::openSupportActivity,
            UniqueOnly("SUPPORT_ACTIVITY_ID")
        ) { count ->
            if (count > 0) {
                logContactSupport()
                openSupportChat(orderTrackingArgs.orderUUID)
            }
        }
    }

    private fun subscribeToOrderDetails() {
        // onAsync delivers only the Success value. The view model gets whether system
        // notifications are enabled together with the order group, and then the screen view is
        // logged.
        orderTrackingViewModel.onAsync(
            OrderTrackingState::orderTracking,
            UniqueOnly("ORDER_DETAILS_SUBSCRIPTION_ID")
        ) { orderTracking ->
            orderTrackingViewModel.setGroupContent(
                NotificationManagerCompat.from(requireContext()).areNotificationsEnabled(),
                sourceScreen = orderTrackingArgs.sourceScreen,
                group = orderTracking.order.data.group
            )
            logTrackingScreen(orderTracking.order)
        }
    }

    // Logs the screen event that matches the tracked order state name
    private fun subscribeToOrderStatus() {
        // orderStateValue holds a class simple name and is matched against the Tracked subclasses.
        // Names outside these five, such as Inspecting or Canceled, log nothing.
        orderTrackingViewModel.onEach(
            OrderTrackingState::orderStateValue,
            UniqueOnly("ORDER_STATUS_DETAILS_SUBSCRIPTION_ID")
        ) { orderStateValueName ->
            withState(orderTrackingViewModel) { state ->

                when (orderStateValueName) {
                    OrderTrackingUiState.Tracked.Placed::class.simpleName -> {
                        logPendingTracking(state.orderTracking()?.order?.data?.fleet)
                    }
                    OrderTrackingUiState.Tracked.Accepted::class.simpleName -> {
                        logPreparingTracking(state.orderTracking()?.order?.data?.fleet)
                    }
                    OrderTrackingUiState.Tracked.OutForDelivery::class.simpleName -> {
                        logOutForDeliveryTracking(state.orderTracking()?.order?.data?.fleet)
                    }
                    OrderTrackingUiState.Tracked.Delivered::class.simpleName -> {
                        logDeliveredTracking(state.orderTracking()?.order?.data?.fleet)
                    }
                    OrderTrackingUiState.Tracked.Rejected::class.simpleName -> {
                        // A Rejected name may pair with a Rejected or an Inspecting ui state, and
                        // both carry a reason. Any other pairing throws.
                        val rejectionReason = when (val uiState = state.uiState) {
                            is OrderTrackingUiState.Tracked.Rejected -> uiState.rejectionReason
                            is OrderTrackingUiState.Tracked.Inspecting -> uiState.rejectionReason
                            else -> throw IllegalArgumentException("orderStatusValue is rejected while orderTracking status is not")
                        }
                        logOrderRejected(rejectionReason)
                    }
                }
            }
        }
    }

    private fun subscribeToPerformShareOrder() {
        orderTrackingViewModel.onEach(
            OrderTrackingState::performShareOrder,
            UniqueOnly("PERFORM_SHARE_ORDER_ID")
        ) { count ->
            if (count > 0) {
                // Sharing needs tracking data, ownership of the order by the current user and
                // loaded user data; if any is missing the event is dropped silently. The log uses
                // a fixed "Tracking Screen" source.
                withState(orderTrackingViewModel) { state ->
                    val orderDetails = state.orderTracking
                    val userData = state.userData
                    if (orderDetails is Success
                        && state.isOwnedByUser
                        && userData is Success
                    ) {
                        ShareHelper.shareOrder(
                            requireContext(),
                            orderDetails().order.data.orderShortCode,
                            orderDetails().order.ref.restaurantName,
                            orderDetails().order.ref.restaurantLogo,
                            userData().name
                        )
                        logShareOrder(
                            orderDetails().order.orderUUID,
                            "Tracking Screen"
                        )
                    }
                }
            }
        }
    }
}
