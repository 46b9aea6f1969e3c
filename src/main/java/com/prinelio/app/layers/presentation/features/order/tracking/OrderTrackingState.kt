/*
 * Holds the screen state for tracking one order and derives from it the single
 * OrderTrackingUiState the screen renders. Async fields carry the loaded order, status, user and
 * trip data. Int fields serve as one-time action triggers, and the booleans and retry counters
 * carry metadata. The lazy properties compute ownership, readiness and the UI state from the
 * combination of those Async values, once per state instance. uiState picks a Tracked variant from
 * the server status string and remainingMinutes, and falls back to Idle or Loading while data is
 * incomplete.
 */
package com.prinelio.app.layers.presentation.features.order.tracking

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.Uninitialized
import com.prinelio.app.models.OrderStatusDetails
import com.prinelio.datasource.remote.model.order.DeliveryTimeType
import com.prinelio.datasource.remote.model.order.TripDetails
import app.config.RemoteConfig
import timber.log.Timber
import com.prinelio.app.layers.presentation.features.order.tracking.OrderTrackingUiState
import app.util2.DateHelper
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * Mavericks states are immutable data classes, so every update is a new copy and each lazy value
 * below is computed afresh for that copy. remainingMinutes uses -1 to mean no remaining time is
 * known.
 */
data class OrderTrackingState(
    val orderUUID: String,
    // Data
    val userData: Async<TrackingUserData> = Uninitialized,
    val orderTracking: Async<OrderTracking> = Uninitialized,
    val orderTripDetails: Async<TripDetails> = Uninitialized,
    val orderStatusDetails: Async<OrderStatusDetails> = Uninitialized,
    val cancelOrderResult: Async<Unit> = Uninitialized,
    // Various
    val remainingMinutes: Long = -1L,
    // One-Time Action
    val openSupportActivity: Int = 0,
    val performShareOrder: Int = 0,
    val openOrderDetailsActivity: Int = 0,
    val openCancelSheet: Int = 0,
    val openCancelReasonsSheet: Int = 0,
    val openHomeActivity: Int = 0,
    // Metadata
    val selectedUserUUID: String? = null,
    val contentLoadedBefore: Boolean = false,
    val isEditOrderLoading: Boolean = false,
    val isRefreshOrder: Boolean = false,
    val showEnableNotificationPrompt: Boolean = false,
    val shouldDisplayItemUnAvailableScreen: Boolean = false,
    val shouldHideSupportButton: Boolean = false,
    val retryCounterOrderDetails: Int = 0,
    val retryCounterOrderState: Int = 0,
    val retryCounterTripDetails: Int = 0,
    val retryCounterUserInfo: Int = 0,
    val retryCounterOrderPeople: Int = 0,
    val orderRetryConfirmation: Async<Unit> = Uninitialized,
    val showRatingDialog: Boolean = false,
) : MavericksState {

    /**
     * Runs for every copy, so a failed Async is logged again on each later copy until the field
     * leaves Fail.
     */
    init {
        if (orderTracking is Fail) Timber.e(orderTracking.error)
        if (orderStatusDetails is Fail) Timber.e(orderStatusDetails.error)
        if (cancelOrderResult is Fail) Timber.e(cancelOrderResult.error)
    }

    /**
     * Builds the initial state from OrderTrackingArgs: only orderUUID is taken, and every other
     * field starts at its default.
     */
    constructor(args: OrderTrackingArgs) : this(orderUUID = args.orderUUID)

    // Various
    val isLoading: Boolean by lazy {
        (orderTracking is Loading || orderStatusDetails is Loading || userData is Loading) &&
            !contentLoadedBefore
    }
    /**
     * False while either value is loading or failed; true only when the order's userUUID equals
     * the loaded user's uuid.
     */
    val isOwnedByUser: Boolean by lazy {
        orderTracking is Success &&
            userData is Success &&
            orderTracking().order.ref.userUUID == userData().uuid
    }
    /**
     * After contentLoadedBefore is set, this stays true even if a later reload puts the Async
     * fields back into Loading.
     */
    val isContentReady: Boolean by lazy {
        contentLoadedBefore ||
            (orderTracking is Success && orderStatusDetails is Success && userData is Success)
    }
    val splittedCreditCard2: String? by lazy {
        // isOwnedByUser guarantees orderTracking is Success here, so invoking it returns a
        // non-null value and the !! cannot throw.
        if (isOwnedByUser) orderTracking()!!.order.splittedCreditCard else null
    }
    val uiState: OrderTrackingUiState by lazy {
        // Branch order matters: a cancel in progress shows Idle even when the order is fully
        // loaded.
        when {
            cancelOrderResult is Loading -> OrderTrackingUiState.Idle
            orderTracking is Success -> {
                // For both status and user data, Loading gives Idle, while Uninitialized or Fail
                // gives Loading; only all three Successes reach the tracked states.
                when (orderStatusDetails) {
                    is Success -> when (userData) {
                        is Success -> when {
                            // A successful local cancel wins over whatever state the server still
                            // reports.
                            cancelOrderResult is Success -> {
                                OrderTrackingUiState.Tracked.Canceled(buildOrderDetails(orderTracking(), orderStatusDetails()))
                            }
                            else -> when (orderStatusDetails().state) {
                                "PENDING", "SEEN", "ROUTED" -> OrderTrackingUiState.Tracked.Placed(buildOrderDetails(orderTracking(), orderStatusDetails()))
                                "INSPECTING" -> if (
                                    orderTracking().order.ref.userUUID == userData().uuid &&
                                    listOf(
                                        OrderTrackingUiState.RejectionReason.INSUFFICIENT_FUNDS,
                                        OrderTrackingUiState.RejectionReason.ADDRESS_NOT_CLEAR,
                                    ).contains(orderStatusDetails().mapCancelReason())
                                ) {
                                    // Inspecting is shown only to the order's owner, and only for
                                    // insufficient funds or an unclear address.
                                    OrderTrackingUiState.Tracked.Inspecting(buildOrderDetails(orderTracking(), orderStatusDetails()), orderStatusDetails().mapCancelReason())
                                } else if (
                                    orderTracking().order.ref.userUUID == userData().uuid &&
                                    listOf(OrderTrackingUiState.RejectionReason.ITEMS_UNAVAILABLE).contains(orderStatusDetails().mapCancelReason()) &&
                                    RemoteConfig.getBooleanConfig("item_not_available")
                                ) {
                                    // Items-unavailable also yields Inspecting for the owner, but
                                    // only while the remote flag "item_not_available" is on.
                                    OrderTrackingUiState.Tracked.Inspecting(buildOrderDetails(orderTracking(), orderStatusDetails()), orderStatusDetails().mapCancelReason())
                                } else {
                                    // Non-owners and any other inspection reason see the order as
                                    // Placed.
                                    OrderTrackingUiState.Tracked.Placed(buildOrderDetails(orderTracking(), orderStatusDetails()))
                                }
                                "ACCEPTED", "OUT_FOR_DELIVERY" -> when {
                                    // Zero minutes left on a non-fleet order counts as Delivered
                                    // before the server says so. Fleet orders stay Accepted or
                                    // OutForDelivery, showing "00:00".
                                    remainingMinutes == 0L && !orderTracking().order.data.fleet -> {
                                        OrderTrackingUiState.Tracked.Delivered(buildOrderDetails(orderTracking(), orderStatusDetails()))
                                    }
                                    else -> {
                                        // Example: 135 minutes gives hours 2 and minutes 135 - 120
                                        // = 15, formatted "02:15". 45 minutes gives "00:45", and
                                        // -1 gives an empty string.
                                        val remainingTime = when (remainingMinutes) {
                                            -1L -> ""
                                            else -> {
                                                val hours = TimeUnit.MINUTES.toHours(remainingMinutes)
                                                val minutes = remainingMinutes - TimeUnit.HOURS.toMinutes(hours)
                                                // %02d only pads; a value of 100 hours or more
                                                // prints three digits.
                                                String.format(Locale.getDefault(), "%02d:%02d", hours, minutes)
                                            }
                                        }
                                        // Accepted and OUT_FOR_DELIVERY share the same
                                        // remaining-time text and differ only in the variant
                                        // chosen here.
                                        if (orderStatusDetails().state == "OUT_FOR_DELIVERY") {
                                            OrderTrackingUiState.Tracked.OutForDelivery(buildOrderDetails(orderTracking(), orderStatusDetails()), remainingTime)
                                        } else {
                                            OrderTrackingUiState.Tracked.Accepted(buildOrderDetails(orderTracking(), orderStatusDetails()), remainingTime)
                                        }
                                    }
                                }
                                "DELIVERED" -> {
                                    OrderTrackingUiState.Tracked.Delivered(buildOrderDetails(orderTracking(), orderStatusDetails()))
                                }
                                "REJECTED" -> {
                                    // The rejection reason comes from actionType through
                                    // mapCancelReason, so unknown action types show as OTHER.
                                    OrderTrackingUiState.Tracked.Rejected(buildOrderDetails(orderTracking(), orderStatusDetails()), orderStatusDetails().mapCancelReason())
                                }
                                "CANCELED" -> {
                                    // Any status string not listed above falls through to Loading.
                                    OrderTrackingUiState.Tracked.Canceled(buildOrderDetails(orderTracking(), orderStatusDetails()))
                                }
                                else -> OrderTrackingUiState.Loading
                            }
                        }
                        is Loading -> OrderTrackingUiState.Idle
                        else -> OrderTrackingUiState.Loading
                    }
                    is Loading -> OrderTrackingUiState.Idle
                    else -> OrderTrackingUiState.Loading
                }
            }
            // When orderTracking has no result, Loading gives Idle and Fail gives Error with the
            // throwable; Uninitialized gives Loading.
            orderTracking is Loading -> OrderTrackingUiState.Idle
            orderTracking is Fail -> OrderTrackingUiState.Error(orderTracking.error)
            else -> OrderTrackingUiState.Loading
        }
    }
    /**
     * Java's simpleName of a nested class is just the inner name, for example "Placed" or
     * "OutForDelivery", not the full path.
     */
    val orderStateValue by lazy { uiState::class.java.simpleName }

    // Functions
    fun canCancel(cancelOrderAbility: Boolean = RemoteConfig.getBooleanConfig("Cancel_Button")) = isOwnedByUser && cancelOrderAbility

    /**
     * When selectedUserUUID is null, this is false for every userUUID.
     */
    fun isCurrentUser(userUUID: String) = selectedUserUUID == userUUID

    /**
     * Collects the display fields shared by every Tracked variant. A missing deliveryTime defaults
     * to NOW, the creation time is formatted as "h:mm a", and the estimated time is computed by
     * the order from the accepted time and the expected minutes.
     */
    private fun buildOrderDetails(orderTracking: OrderTracking, orderStateDetails: OrderStatusDetails) =
        OrderTrackingUiState.OrderStateData(
            restaurantName = orderTracking.order.ref.restaurantName,
            restaurantShortCode = orderTracking.order.ref.restaurantShortCode,
            orderShortCode = orderTracking.order.data.orderShortCode,
            deliveryTimeType = orderTracking.order.data.deliveryTime ?: DeliveryTimeType.NOW,
            placedTime = DateHelper.formatServerDate(orderTracking.order.data.createdAt, "h:mm a", true),
            estimatedDeliveryTimeMinutes = orderStateDetails.expectedDeliveryTime,
            estimatedDeliveryTime = orderTracking.order.calculateEstimatedDeliveryTime(
                acceptedTime = orderStateDetails.acceptedTime,
                estimatedDeliveryMinutes = orderStateDetails.expectedDeliveryTime
            ),
        )
    /**
     * Maps the status actionType to a RejectionReason. Any unrecognised value maps to OTHER, the
     * same as "REJECTED_OTHER".
     */
    private fun OrderStatusDetails.mapCancelReason() = when (this.actionType) {
        "REJECTED_ITEMS_UNAVAILABLE" -> OrderTrackingUiState.RejectionReason.ITEMS_UNAVAILABLE
        "REJECTED_WRONG_PRICES" -> OrderTrackingUiState.RejectionReason.WRONG_PRICES
        "REJECTED_INSUFFICIENT_FUNDS" -> OrderTrackingUiState.RejectionReason.INSUFFICIENT_FUNDS
        "REJECTED_ADDRESS_NOT_CLEAR" -> OrderTrackingUiState.RejectionReason.ADDRESS_NOT_CLEAR
        "REJECTED_ADDRESS_OUT_OF_COVERAGE" -> OrderTrackingUiState.RejectionReason.ADDRESS_OUT_OF_COVERAGE
        "REJECTED_BRANCH_CLOSED" -> OrderTrackingUiState.RejectionReason.BRANCH_CLOSED
        "REJECTED_USER_BLACKLISTED" -> OrderTrackingUiState.RejectionReason.USER_BLACKLISTED
        "REJECTED_PHONE_UNREACHABLE" -> OrderTrackingUiState.RejectionReason.PHONE_UNREACHABLE
        "REJECTED_OTHER" -> OrderTrackingUiState.RejectionReason.OTHER
        else -> OrderTrackingUiState.RejectionReason.OTHER
    }
}
