/*
 * Mavericks view model for the order tracking screen, which loads the order, the user and the live
 * order status and turns them into display flags. At creation it starts three RxJava loads on the
 * io scheduler: user info, order details (with member baskets for group orders), and an
 * order-status poll that repeats every 30 seconds. A selection subscription starts a second
 * 30-second poll for trip details once the order and its status are loaded and the driver is
 * visible. Both polls keep their Disposable so that a CANCELED, REJECTED or DELIVERED status stops
 * them. Each result recomputes remaining minutes, the item-unavailable screen flag, the
 * support-button flag and contentLoadedBefore. Most public methods only change one state field,
 * often a counter, for the host to react to.
 */
package com.prinelio.app.layers.presentation.features.order.tracking

import android.content.SharedPreferences
import app.analytics.EventLogger
import app.analytics.ParameterKey
import app.basket.GroupBasketUsersLoader
import app.di5.DataSources
import app.features.FeatureFlagUseCase
import app.flags.FeatureFlag
import logging.Logger
import app.order.DriverVisibility
import app.order.OrderDetailsFunction
import app.order.OrderStatusFunction
import app.order.TripDetailsFunction
import app.prefs.toUtcDate
import app.schedulers.SchedulerProvider
import app.util2.DateHelper
import app.util2.normalizeDate
import com.airbnb.mvrx.hilt.HiltMavericksViewModelFactory
import com.airbnb.mvrx.Async
import com.airbnb.mvrx.BaseMvRxViewModel
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.Uninitialized
import com.airbnb.mvrx.ViewModelContext
import com.prinelio.app.models.OrderStatusDetails
import com.prinelio.datasource.remote.model.order.OrderDetails
import com.prinelio.datasource.remote.model.order.OrderDetailsData
import com.prinelio.datasource.remote.model.order.TripDetails
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import java.util.Date
import java.util.concurrent.TimeUnit
import kotlin.math.max

/**
 * Every dependency arrives through the constructor, so the companion factory below must be able to
 * supply all of them.
 */
class OrderTrackingViewModel(
    initialState: OrderTrackingState,
    private val lazySchedulers: SchedulerProvider,
    private val getOrderDetails: OrderDetailsFunction,
    private val getTripDetails: TripDetailsFunction,
    private val getOrderState: OrderStatusFunction,
    private val userRepository: DataSources,
    private val getOrderPeopleDetails: GroupBasketUsersLoader,
    private val buildDriverVisibilityStatusUseCase: DriverVisibility,
    private val sharedPreferences: SharedPreferences,
    private val featureFlagUseCase: FeatureFlagUseCase,
    private val analyticLoggerUseCase: EventLogger
) : BaseMvRxViewModel<OrderTrackingState>(initialState) {

    /**
     * Kept so that a terminal status, or a restart from refreshOrderIfNeeded, can stop the running
     * status poll.
     */
    private var orderStatusDisposable: Disposable? = null
    /**
     * Set only when a trip poll starts; a terminal order status disposes it.
     */
    private var tripDisposable: Disposable? = null

    /**
     * The loads read the initial state through withState, so they use the orderUUID the screen was
     * opened with.
     */
    init {
        logStateChanges()
        withState {
            loadUserInfo()
            loadOrderDetails(it)
            observeOrderState(it)
        }

        // Runs on every change of any of the three fields, but loadTripDetails starts a poll only
        // while orderTripDetails is still Uninitialized. After the first start, execute moves that
        // field to Loading, so later status polls do not start a second trip poll.
        selectSubscribe(
            OrderTrackingState::orderTracking,
            OrderTrackingState::orderStatusDetails,
            OrderTrackingState::orderTripDetails
        ) { orderTracking, orderStatusDetails, orderTripDetails ->
            loadTripDetails(orderTracking, orderStatusDetails, orderTripDetails)
        }
    }

    /**
     * The button is hidden only while the flag is on and delivery is not yet overdue. Once the
     * expected delivery time has passed, support shows again.
     */
    private fun isSupportButtonHidden(
        acceptedTime: String?,
        estimatedDeliveryMinutes: Long?,
        orderDetailsData: OrderDetailsData?
    ) =
        featureFlagUseCase.isEnabled(FeatureFlag.HIDE_SUPPORT_IN_OD_ORDERS) && !isDeliveryOverdue(
            acceptedTime, estimatedDeliveryMinutes, orderDetailsData
        )

    /**
     * Returns -1 when the status is not loaded, lacks an accepted or expected time, or has an
     * expected time of 0. A DELIVERED order gives 0 whatever its times are.
     */
    private fun remainingMinutes(
        orderStatusDetails: Async<OrderStatusDetails>
    ): Long {
        var minutes: Long = -1

        if (orderStatusDetails is Success) {
            val statusDetails = orderStatusDetails()
            when {
                statusDetails.state == "DELIVERED" -> {
                    minutes = 0
                }
                statusDetails.acceptedTime != null && statusDetails.expectedDeliveryTime != null -> {
                    val expectedDeliveryTime = statusDetails.expectedDeliveryTime
                    if (expectedDeliveryTime == null || expectedDeliveryTime != 0L) {
                        minutes = minutesUntilDelivery(
                            statusDetails.acceptedTime,
                            statusDetails.expectedDeliveryTime
                        )
                    }
                }
            }
        }

        return minutes
    }

    /**
     * Parses the accepted time, adds the expected minutes and subtracts now, clamping at 0.
     * Partial minutes round up by whole seconds: 90,500 ms is 1 minute plus 30 seconds, so it
     * gives 2, while 60,500 ms is 60 whole seconds and gives 1.
     */
    private fun minutesUntilDelivery(acceptedTime: String, estimatedDeliveryTimeMinutes: Long): Long {
        return DateHelper.addMinutes(
            estimatedDeliveryTimeMinutes.toInt(),
            DateHelper.parseDate(acceptedTime, "yyyy-MM-dd'T'HH:mm:ss")
        ).let {
            max(it.normalizeDate().time - System.currentTimeMillis(), 0L)
        }.let {
            TimeUnit.MILLISECONDS.toMinutes(it) + if (TimeUnit.MILLISECONDS
                    .toSeconds(it) % 60 == 0L
            ) 0 else 1
        }
    }

    /**
     * These three states end both polls, because the order status and the trip cannot change any
     * more.
     */
    private fun handleOrderStatus(orderStatusDetails: OrderStatusDetails) {
        with(orderStatusDetails) {
            if (listOf("CANCELED", "REJECTED", "DELIVERED").contains(state)) {
                disposeOrderStatus()
                disposeTrip()
            }
        }
    }

    /**
     * The isDisposed check makes repeated calls harmless, such as a terminal status seen again or
     * a refresh after the poll has ended.
     */
    private fun disposeOrderStatus() {
        orderStatusDisposable?.run {
            if (!isDisposed) dispose()
        }
    }

    private fun disposeTrip() {
        tripDisposable?.run {
            if (!isDisposed) dispose()
        }
    }

    /**
     * For a group order the member list comes from a second request chained on the first. A
     * failure in either request makes the whole orderTracking a failure.
     */
    private fun loadOrderDetails(state: OrderTrackingState) {
        getOrderDetails.apply(state.orderUUID)
            .flatMap { order ->
                if (order.data.group) {
                    getOrderPeopleDetails.apply(order.orderUUID)
                        .map { OrderTracking(order, it, order.basketItems) }
                } else {
                    Single.just(OrderTracking(order, emptyList(), order.basketItems))
                }
            }
            .subscribeOn(lazySchedulers.io())
            .execute {
                // The flags read whatever orderStatusDetails holds at this moment, so they are
                // correct whichever of the two loads finishes last.
                copy(
                    orderTracking = it,
                    contentLoadedBefore = hasLoadedContent(this),
                    shouldDisplayItemUnAvailableScreen = shouldDisplayItemUnavailablePrompt(
                        it(),
                        orderStatusDetails()
                    ),
                    shouldHideSupportButton = isSupportButtonHidden(
                        acceptedTime = orderStatusDetails()?.acceptedTime,
                        estimatedDeliveryMinutes = orderStatusDetails()?.expectedDeliveryTime,
                        orderDetailsData = it()?.order?.data
                    )
                )
            }
    }

    /**
     * Disposing first means each refresh replaces the running poll instead of adding a second one.
     */
    private fun observeOrderState(state: OrderTrackingState) {
        disposeOrderStatus()
        // Poll the order state again 30 seconds after each completion or failure
        orderStatusDisposable = getOrderState.apply(state.orderUUID)
            .toObservable()
            .doOnError(Logger::e)
            .repeatWhen { it.delay(30L, TimeUnit.SECONDS) }
            .retryWhen { it.delay(30L, TimeUnit.SECONDS) }
            .subscribeOn(lazySchedulers.io())
            .execute {
                // Stopping the polls happens before the copy, so the terminal status itself is
                // still written to state.
                if (it is Success) {
                    handleOrderStatus(it()!!)
                }
                copy(
                    orderStatusDetails = it,
                    remainingMinutes = remainingMinutes(it),
                    contentLoadedBefore = hasLoadedContent(this),
                    shouldDisplayItemUnAvailableScreen = shouldDisplayItemUnavailablePrompt(
                        orderTracking(),
                        it()
                    ),
                    shouldHideSupportButton = isSupportButtonHidden(
                        acceptedTime = it()?.acceptedTime,
                        estimatedDeliveryMinutes = it()?.expectedDeliveryTime,
                        orderDetailsData = orderTracking()?.order?.data
                    )
                )
            }
    }

    /**
     * Starts the trip poll once, and only when the driver is visible and the status carries a
     * non-empty trip UUID. With no trip UUID nothing happens, and the next status change calls
     * this check again.
     */
    private fun loadTripDetails(
        orderTracking: Async<OrderTracking>,
        orderStatusDetails: Async<OrderStatusDetails>,
        tripDetails: Async<TripDetails>
    ) {
        if (orderStatusDetails is Success &&
            orderTracking is Success &&
            tripDetails is Uninitialized
        ) {
            val statusDetails = orderStatusDetails()
            if (buildDriverVisibilityStatusUseCase.isDriverVisible(statusDetails)) {
                statusDetails.tripUUID.takeIf { it.isNullOrEmpty().not() }?.let { tripUUID ->
                    getTripDetails.apply(tripUUID)
                        .toObservable()
                        .repeatWhen { it.delay(30L, TimeUnit.SECONDS) }
                        .retryWhen { it.delay(30L, TimeUnit.SECONDS) }
                        .subscribeOn(lazySchedulers.io())
                        .execute { tripDetailsAsync ->
                            copy(orderTripDetails = tripDetailsAsync)
                        }
                        .let { tripDisposable = it }
                }
            }
        }
    }

    /**
     * Only the uuid and name of the user are kept in state.
     */
    private fun loadUserInfo(): Disposable {
        return userRepository
            .getUserInfo()
            .map { TrackingUserData(it.uuid, it.name) }
            .subscribeOn(lazySchedulers.io())
            .execute {
                copy(userData = it)
            }
    }

    /**
     * True only for a loaded non-group order (a missing order gives false) with the flag on, state
     * INSPECTING and action type REJECTED_ITEMS_UNAVAILABLE.
     */
    private fun shouldDisplayItemUnavailablePrompt(
        orderTracking: OrderTracking?,
        orderStatusDetails: OrderStatusDetails?
    ): Boolean {
        val isSingleOrder = orderTracking?.order?.data?.group == false
        return isSingleOrder && featureFlagUseCase.isEnabled(FeatureFlag.ITEM_UNAVAILABILITY_REPLACEMENT_FLOW) &&
                orderStatusDetails?.state == "INSPECTING" &&
                orderStatusDetails.actionType == "REJECTED_ITEMS_UNAVAILABLE"
    }

    /**
     * Once true it stays true, so later polls never return the screen to its first-load view. The
     * check reads the state from before the current copy, so the load that just finished counts
     * only from the next update.
     */
    private fun hasLoadedContent(state: OrderTrackingState): Boolean {
        return if (state.contentLoadedBefore) {
            state.contentLoadedBefore
        } else {
            state.orderTracking is Success &&
                    state.orderStatusDetails is Success &&
                    state.userData is Success
        }
    }

    /**
     * Fires only when the screen was opened from a push; the order UUID is sent under the reason
     * key.
     */
    fun trackPushNotificationOpened(sourceScreen: String, orderUuid: String?) {
        if (sourceScreen == "Push Notifications") {
            analyticLoggerUseCase.track(
                eventName = "Action: Open Push Notification",
                params = mapOf(ParameterKey("reason") to orderUuid)
            )
        }
    }

    /**
     * This and the four methods below only increment their own counter in state; none of them
     * restarts a load.
     */
    fun retryOrderDetails() {
        setState {
            copy(
                retryCounterOrderDetails = retryCounterOrderDetails + 1
            )
        }
    }

    fun retryOrderState() {
        setState {
            copy(
                retryCounterOrderState = retryCounterOrderState + 1
            )
        }
    }

    fun retryTrip() {
        setState {
            copy(
                retryCounterTripDetails = retryCounterTripDetails + 1
            )
        }
    }

    fun retryUser() {
        setState {
            copy(
                retryCounterUserInfo = retryCounterUserInfo + 1
            )
        }
    }

    fun retryPeople() {
        setState {
            copy(
                retryCounterOrderPeople = retryCounterOrderPeople + 1
            )
        }
    }

    /**
     * Does nothing until the order is loaded. A UUID that is not the current user must belong to
     * usersGroup, or the non-null assertion throws.
     */
    fun selectGroupUser(userUUID: String) {
        setState {
            if (orderTracking is Success) {
                if (!isCurrentUser(userUUID)) {
                    val groupUser =
                        orderTracking().usersGroup.find { it.userUUID == userUUID }!!
                    val selectedUser = orderTracking().copy(
                        selectedOrderItems = groupUser.basketItems
                    )
                    copy(
                        orderTracking = Success(selectedUser),
                        selectedUserUUID = userUUID
                    )
                } else {
                    // Choosing the current user shows the whole order's basket again and clears
                    // the selection.
                    copy(
                        orderTracking = Success(
                            orderTracking().copy(
                                selectedOrderItems = orderTracking().order.basketItems
                            )
                        ),
                        selectedUserUUID = null
                    )
                }
            } else {
                this
            }
        }
    }

    /**
     * Marks orderRetryConfirmation as a success with no other effect.
     */
    fun setLoadingVisible() {
        setState {
            copy(orderRetryConfirmation = Success(Unit))
        }
    }

    fun setRatingVisible(isVisible: Boolean) {
        setState {
            copy(showRatingDialog = isVisible)
        }
    }

    /**
     * Replaces the order only if one is already loaded, and copies its state enum into a loaded
     * status so the two agree. The derived flags and remainingMinutes are not recomputed here; the
     * next status result updates them.
     */
    fun updateOrderDetails(orderDetails: OrderDetails) {
        setState {
            copy(
                orderTracking =
                if (orderTracking is Success) {
                    Success(
                        orderTracking.invoke().copy(
                            order = orderDetails
                        )
                    )
                } else {
                    orderTracking
                },
                orderStatusDetails =
                if (orderStatusDetails is Success) {
                    Success(
                        orderStatusDetails.invoke().copy(
                            state = orderDetails.data.orderStateEnum
                        )
                    )
                } else {
                    orderStatusDetails
                }
            )
        }
    }

    /**
     * Restarting goes through observeOrderState, which disposes the current poll first. This also
     * resumes polling after a terminal status had stopped it.
     */
    fun refreshOrderIfNeeded() {
        withState {
            if (it.isRefreshOrder) {
                observeOrderState(it)
            }
        }
    }

    fun setRefreshing(isRefreshing: Boolean) {
        setState {
            copy(
                isRefreshOrder = isRefreshing
            )
        }
    }

    /**
     * The two defaults are read at call time, from the preference key and from the flag. For
     * example, a call from Checkout, not from a popup or a refresh, with the prompt never shown
     * and the flag on gives true; any one condition failing gives false.
     */
    fun showItemUnavailabilityPrompt(
        isFromRefresh: Boolean,
        isItemUnavailabilityNotificationPromptShown: Boolean =
            sharedPreferences.getBoolean(
                "prinelio_item_unavailability_notification_prompt",
                false
            ),
        isItemUnavailabilityPromptFeatureEnabled: Boolean =
            featureFlagUseCase.isEnabled(FeatureFlag.ITEM_UNAVAILABILITY_REPLACEMENT_FLOW),
        sourceScreen: String,
        isFromShowPopup: Boolean
    ) {
        setState {
            copy(
                showEnableNotificationPrompt = (
                        !isFromShowPopup &&
                                sourceScreen == "Checkout" &&
                                !isItemUnavailabilityNotificationPromptShown &&
                                isItemUnavailabilityPromptFeatureEnabled &&
                                !isFromRefresh
                        )
            )
        }
    }

    // Screen actions of the tracking fragments. Each one only bumps its counter in state; the
    // host fragment watches the counters (UniqueOnly) and opens the screen or sheet.

    /** The edit-order flow (cancel, then reorder) shows its progress on the tracking screen. */
    fun updateIsLoading(isLoading: Boolean) = setState { copy(isEditOrderLoading = isLoading) }

    /** Order details: the details row, the "order details" action of the result screens. */
    fun openOrderDetails() = setState { copy(openOrderDetailsActivity = openOrderDetailsActivity + 1) }

    /** Share: the host shares only a loaded order the user owns. */
    fun shareOrder() = setState { copy(performShareOrder = performShareOrder + 1) }

    /** Help, support and ticket actions of the toolbars open the support chat. */
    fun openSupport() = setState { copy(openSupportActivity = openSupportActivity + 1) }

    /** The cancel buttons open the cancel-reasons sheet. */
    fun openCancelSheet() = setState { copy(openCancelSheet = openCancelSheet + 1) }

    /** "Discover more restaurants" on a rejected or cancelled order goes back home. */
    fun openHome() = setState { copy(openHomeActivity = openHomeActivity + 1) }

    /** The cancel sheet succeeded: the screen shows Canceled right away (see uiState). */
    fun onCancelConfirmed() = setState { copy(cancelOrderResult = Success(Unit)) }

    /** Coming back to the sheet polls the order status again when a refresh was asked for. */
    fun refresh() = refreshOrderIfNeeded()

    /** Member filter of a group order. */
    fun filterByUser(userUUID: String) = selectGroupUser(userUUID)

    /**
     * Called once per loaded order. The enable-notifications prompt is asked for only when the
     * notifications are off; the other rules are those of showItemUnavailabilityPrompt. Whether the
     * order is a group order changes nothing here yet.
     */
    fun setGroupContent(notificationsEnabled: Boolean, sourceScreen: String, group: Boolean) {
        // Here notificationsEnabled is passed as isFromShowPopup, so enabled notifications block
        // the prompt, and the preference and flag defaults still apply.
        showItemUnavailabilityPrompt(
            isFromRefresh = false,
            sourceScreen = sourceScreen,
            isFromShowPopup = notificationsEnabled
        )
    }

    /** Logs the reason an inspected order is held; the host calls it on each state change. */
    fun onRejectionReason(sourceScreen: String, reason: String?) {
        // The reason is sent as given, including null.
        analyticLoggerUseCase.track(
            eventName = "Screen: Order Held",
            params = mapOf(
                ParameterKey("SourceScreen") to sourceScreen,
                ParameterKey("reason") to reason
            )
        )
    }

    /**
     * A null trip status is looked up like any other value, so the result depends only on the use
     * case's set.
     */
    fun isDetailsStatus(tripStatus: String?): Boolean =
        buildDriverVisibilityStatusUseCase.detailsStatuses.contains(tripStatus)

    fun isPinStatus(tripStatus: String?): Boolean =
        buildDriverVisibilityStatusUseCase.pinStatuses.contains(tripStatus)

    /**
     * Uses the accepted time, or the order's creation time when none is given, plus the estimated
     * minutes (0 when null). For example, accepted 12:00:00 with 30 minutes gives 12:30, which is
     * overdue when compared with 12:31. A missing or unparseable time gives false.
     */
    fun isDeliveryOverdue(
        acceptedTime: String?,
        estimatedDeliveryMinutes: Long?,
        orderDetailsData: OrderDetailsData?,
        dateToCompare: Date = Date()
    ): Boolean {
        val time = acceptedTime ?: orderDetailsData?.createdAt
        val deliveryDate = DateHelper.parseDate(time, "yyyy-MM-dd'T'HH:mm:ss")?.toUtcDate()
            ?.let {
                DateHelper.addMinutes(
                    estimatedDeliveryMinutes?.toInt() ?: 0,
                    it
                )
            }
        return deliveryDate?.before(dateToCompare) ?: false
    }

    /**
     * Mavericks calls this companion to build the view model; both calls go to the Hilt delegate,
     * which supplies the constructor dependencies.
     */
    companion object : MavericksViewModelFactory<OrderTrackingViewModel, OrderTrackingState> {
        private val delegate =
            HiltMavericksViewModelFactory<OrderTrackingViewModel, OrderTrackingState>(
                OrderTrackingViewModel::class.java
            )

        override fun create(
            viewModelContext: ViewModelContext,
            state: OrderTrackingState
        ): OrderTrackingViewModel? =
            delegate.create(
                viewModelContext,
                state
            )

        override fun initialState(viewModelContext: ViewModelContext): OrderTrackingState? =
            delegate.initialState(
                viewModelContext
            )
    }
}
