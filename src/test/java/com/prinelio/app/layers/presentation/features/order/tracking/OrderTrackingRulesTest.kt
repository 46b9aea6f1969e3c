/*
 * Builds OrderTrackingState from Success values and checks which UI state it derives. The state
 * depends on the order status, action type, fleet flag, remaining minutes, tracking user, and any
 * cancel result or failed load. It also checks DriverVisibility on status and trip status.
 * Finally, it checks how CancelOrderMapper turns cancel responses into a Completable's error or
 * completion. Remote config is reset to its defaults before each test, so flag-driven cases such
 * as unavailable items see their default.
 */
package com.prinelio.app.layers.presentation.features.order.tracking

import app.config.RemoteConfig
import app.errors.BadRequestException
import app.order.DriverVisibility
import app.orders.OrderApiImpl
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.Success
import com.prinelio.app.layers.presentation.features.order.tracking.OrderTrackingUiState.RejectionReason
import com.prinelio.app.layers.presentation.features.order.tracking.OrderTrackingUiState.Tracked
import com.prinelio.app.models.OrderStatusDetails
import com.prinelio.datasource.remote.model.order.OrderDetails
import com.prinelio.datasource.remote.model.order.OrderDetailsData
import com.prinelio.datasource.remote.model.order.OrderDetailsRef
import com.prinelio.datasource.remote.model.others.OrderActionResponse
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import retrofit2.HttpException
import retrofit2.Response

/** The rules that tracking, cancelling and fixing an order rest on: the tracking screen's state from the order's state, the driver's visibility, the cancel answer. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class OrderTrackingRulesTest {

    @Before
    fun remoteConfigDefaults() {
        // Loads remote config defaults before each test, so the item_not_available flag is off.
        RemoteConfig.readyRemoteConfig()
    }

    /**
     * The order's user is always user-omar. The owner argument sets only the tracking user's id,
     * so any other value makes the viewer someone else. The default of -1 remaining minutes stands
     * for no remaining time given.
     */
    private fun state(
        status: OrderStatusDetails,
        owner: String = "user-omar",
        fleet: Boolean = true,
        remainingMinutes: Long = -1L
    ): OrderTrackingState {
        val order = OrderDetails(
            "order-1",
            OrderDetailsRef(restaurantName = "Koshary El Tahrir", userUUID = "user-omar"),
            OrderDetailsData(createdAt = "2026-12-14T20:30:00", orderShortCode = "M3X8", fleet = fleet)
        )
        return OrderTrackingState(
            orderUUID = "order-1",
            userData = Success(TrackingUserData(owner, "Omar")),
            orderTracking = Success(OrderTracking(order, emptyList(), emptyList())),
            orderStatusDetails = Success(status),
            remainingMinutes = remainingMinutes
        )
    }

    @Test
    fun trackingStateFollowsTheOrdersState() {
        assertTrue(state(OrderStatusDetails("PENDING")).uiState is Tracked.Placed)
        // Here 135 remaining minutes is shown as 02:15, that is, two hours and fifteen minutes.
        val accepted = state(OrderStatusDetails("ACCEPTED"), remainingMinutes = 135).uiState as Tracked.Accepted
        assertEquals("02:15", accepted.remainingTime)
        assertEquals("M3X8", accepted.data.orderShortCode)
        assertTrue(state(OrderStatusDetails("OUT_FOR_DELIVERY"), remainingMinutes = 0).uiState is Tracked.OutForDelivery)
        // An ACCEPTED order with no fleet and 0 minutes left counts as Delivered. With a fleet and
        // OUT_FOR_DELIVERY, the same 0 minutes stays OutForDelivery.
        assertTrue(state(OrderStatusDetails("ACCEPTED"), fleet = false, remainingMinutes = 0).uiState is Tracked.Delivered)
        val rejected = state(OrderStatusDetails("REJECTED", actionType = "REJECTED_ADDRESS_NOT_CLEAR")).uiState as Tracked.Rejected
        assertEquals(RejectionReason.ADDRESS_NOT_CLEAR, rejected.rejectionReason)
        // A rejection with no action type falls back to the OTHER reason.
        assertEquals(RejectionReason.OTHER, (state(OrderStatusDetails("REJECTED", actionType = null)).uiState as Tracked.Rejected).rejectionReason)
    }

    @Test
    fun onlyTheOwnerIsAskedToFixAnInspectedOrder() {
        val funds = OrderStatusDetails("INSPECTING", actionType = "REJECTED_INSUFFICIENT_FUNDS")
        assertEquals(RejectionReason.INSUFFICIENT_FUNDS, (state(funds).uiState as Tracked.Inspecting).rejectionReason)
        // For a user who is not the order's owner, the same inspection shows as Placed, so only
        // the owner is asked to fix it.
        assertTrue(state(funds, owner = "someone-else").uiState is Tracked.Placed)
        // unavailable items wait for the remote config item_not_available, off by default
        assertTrue(state(OrderStatusDetails("INSPECTING", actionType = "REJECTED_ITEMS_UNAVAILABLE")).uiState is Tracked.Placed)
    }

    @Test
    fun cancellingAndFailingOverrideTheOrdersState() {
        val placed = state(OrderStatusDetails("ACCEPTED"))
        // A cancel in progress makes the state Idle, and a finished cancel makes it Canceled,
        // whatever the order's own status is.
        assertTrue(placed.copy(cancelOrderResult = Loading()).uiState is OrderTrackingUiState.Idle)
        assertTrue(placed.copy(cancelOrderResult = Success(Unit)).uiState is Tracked.Canceled)
        val error = IllegalStateException("offline")
        // A failed tracking load becomes Error carrying the very throwable that failed it.
        assertEquals(error, (placed.copy(orderTracking = Fail(error)).uiState as OrderTrackingUiState.Error).throwable)
    }

    @Test
    fun driverShowsOnceOutForDeliveryOrFromTheConfiguredTripStatus() {
        val visibility = DriverVisibility()
        // The driver is shown when the order is out for delivery or the trip status is ARRIVED. An
        // ACCEPTED order with trip status DISPATCHED or none keeps the driver hidden.
        assertTrue(visibility.isDriverVisible(OrderStatusDetails("OUT_FOR_DELIVERY", tripStatus = null)))
        assertTrue(visibility.isDriverVisible(OrderStatusDetails("ACCEPTED", tripStatus = "ARRIVED")))
        assertFalse(visibility.isDriverVisible(OrderStatusDetails("ACCEPTED", tripStatus = "DISPATCHED")))
        assertFalse(visibility.isDriverVisible(OrderStatusDetails("ACCEPTED", tripStatus = null)))
    }

    @Test
    fun cancelAnswersBecomeBadRequestOrPassOn() {
        val mapper = OrderApiImpl.CancelOrderMapper
        // In RxJava 2, Completable.blockingGet returns the error or null. A 200 answer with status
        // REJECTED therefore becomes a BadRequestException.
        assertTrue(mapper(Response.success(OrderActionResponse("REJECTED"))).let { it as io.reactivex.Completable }.blockingGet() is BadRequestException)
        assertEquals(null, (mapper(Response.success(OrderActionResponse("CANCELED"))) as io.reactivex.Completable).blockingGet())
        // A 400 answer also becomes BadRequestException, while a 500 answer passes on as an
        // HttpException that keeps code 500.
        val badRequest = Response.error<OrderActionResponse>(400, "{}".toResponseBody())
        assertTrue((mapper(badRequest) as io.reactivex.Completable).blockingGet() is BadRequestException)
        val serverError = Response.error<OrderActionResponse>(500, "{}".toResponseBody())
        assertEquals(500, ((mapper(serverError) as io.reactivex.Completable).blockingGet() as HttpException).code())
    }
}
