/*
 * Updates an order's payment method and then reloads the order, exposing the combined request as
 * one Async state for InsufficientFundFragment. Each call starts a new request, and its Loading,
 * Success or Fail value replaces the previous state.
 */
package insufficientfund

import app.schedulers.SchedulerProvider
import com.airbnb.mvrx.hilt.HiltMavericksViewModelFactory
import com.airbnb.mvrx.BaseMvRxViewModel
import com.airbnb.mvrx.MavericksViewModelFactory
import com.prinelio.datasource.remote.model.others.UpdateOrderPaymentBody
import orders.data.OrderRepository

class InsufficientFundViewModel(
    initialState: InsufficientFundTrackingState,
    private val lazySchedulers: SchedulerProvider,
    private val orderRepository: OrderRepository
) : BaseMvRxViewModel<InsufficientFundTrackingState>(initialState) {

    init {
        // Every state change is logged for the lifetime of the view model.
        logStateChanges()
    }

    fun updateOrderPayment(orderUUID: String, paymentType: String, cardUuid: String?) {
        // cardUuid is passed through as given, so it is null for cash payments.
        val updateOrderPaymentRequest = UpdateOrderPaymentBody(paymentType, cardUuid)
        // Resume the order once its payment method has been updated
        val single = orderRepository.updateOrderPayment(orderUUID, updateOrderPaymentRequest)
            .subscribeOn(lazySchedulers.io())
            .andThen(orderRepository.getOrderDetails(orderUUID))

        // execute wraps the request so that state becomes Loading first, then Success with the
        // order details or Fail with the error from either step.
        single.execute {
            copy(state = it)
        }
    }

    /**
     * Construction is delegated to Hilt, which supplies the scheduler provider and the repository.
     */
    companion object : MavericksViewModelFactory<InsufficientFundViewModel, InsufficientFundTrackingState> by HiltMavericksViewModelFactory<InsufficientFundViewModel, InsufficientFundTrackingState>(
        InsufficientFundViewModel::class.java
    )
}
