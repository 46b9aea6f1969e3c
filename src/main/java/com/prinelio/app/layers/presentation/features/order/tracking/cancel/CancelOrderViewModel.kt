/*
 * Mavericks view model that drives order cancellation: selectReason stores a reason in state,
 * submitCancelOrder sends it through OrderCancelFunction on the IO scheduler and mirrors the
 * request's progress into cancelResult, and the log methods send analytics events. selectReason
 * must run before submitCancelOrder, or submission throws.
 */
package com.prinelio.app.layers.presentation.features.order.tracking.cancel

import app.analytics.EventLogger
import app.analytics.ParameterKey
import com.airbnb.mvrx.BaseMvRxViewModel
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.hilt.hiltMavericksViewModelFactory
import app.order.OrderCancelFunction
import app.schedulers.SchedulerProvider
import com.prinelio.datasource.remote.model.others.CancelReasons
import com.prinelio.datasource.remote.model.others.OrderCancelBody

class CancelOrderViewModel(
    initialState: CancelOrderState,
    private val lazySchedulers: SchedulerProvider,
    private val cancelOrder: OrderCancelFunction,
    private val analyticLoggerUseCase: EventLogger,
) : BaseMvRxViewModel<CancelOrderState>(initialState) {

    init {
        logStateChanges()
    }

    fun selectReason(reason: CancelReasons) {
        setState { copy(selectedReason = reason) }
    }

    fun submitCancelOrder(orderUUID: String) {
        withState { state ->
            // A cancel request already in flight is not sent again
            if (state.cancelResult is Loading) return@withState

            // Submitting without a chosen reason is treated as a caller error, not sent as an
            // empty body.
            if (state.selectedReason == null) throw UnsupportedOperationException()

            // The reason's name becomes the request body; execute sets cancelResult to Loading,
            // then Success or Fail, which feeds the in-flight guard above.
            cancelOrder.apply(
                orderUUID,
                OrderCancelBody(state.selectedReason.name)
            )
                .subscribeOn(lazySchedulers.io())
                .execute { copy(cancelResult = it) }
        }
    }

    /**
     * Reads the selection from state at call time, so the reason parameter is null if no reason
     * was chosen yet.
     */
    fun logCancelOrder(sourceScreen: String, flow: String) = withState {
        analyticLoggerUseCase.track(
            eventName = "Action: Cancel Order",
            params = mapOf(
                ParameterKey("SourceScreen") to sourceScreen,
                ParameterKey("FLOW") to flow,
                ParameterKey("reason") to it.selectedReason
            )
        )
    }

    fun logCancelSuccess() {
        analyticLoggerUseCase.track(
            eventName = "Cancel Order Success",
        )
    }

    fun logOpenCancelDialog(sourceScreen: String, flow: String) {
        analyticLoggerUseCase.track(
            eventName = "Action : Open Cancel Dialog",
            params = mapOf(
                ParameterKey("SourceScreen") to sourceScreen,
                ParameterKey("FLOW") to flow
            )
        )
    }

    /**
     * Lets Hilt build the view model with its schedulers, cancel function and logger injected.
     */
    companion object : MavericksViewModelFactory<CancelOrderViewModel, CancelOrderState> by hiltMavericksViewModelFactory()
}
