/*
 * Drives the insufficient-fund screen by changing an order's payment method and then resuming the
 * order. The outcome of that chain is stored as an Async<OrderDetails> in
 * InsufficientFundTrackingState. The companion factory builds the repository and schedulers
 * itself.
 */
package com.prinelio.app.layers.presentation.features.order.tracking.fund

import com.airbnb.mvrx.MvRxViewModelFactory
import com.airbnb.mvrx.ViewModelContext
import com.prinelio.app.layers.presentation.base.BaseViewModel
import com.prinelio.app.models.UpdateOrderPaymentBody
import h7.OrderRepository
import w6.LazySchedulers

class InsufficientFundViewModel(
  initialState: InsufficientFundTrackingState,
  private val lazySchedulers: LazySchedulers,
  private val orderRepository: OrderRepository
) : BaseViewModel<InsufficientFundTrackingState>(initialState) {

  init {
    t()
  }

  /**
   * Both repository calls get the same orderUUID, and paymentExtra may be null.
   */
  fun updateOrderPayment(orderUUID: String, paymentType: String, paymentExtra: String?) {
    // Update the payment method first, then resume the order
    val request = orderRepository.updateOrderPayment(orderUUID, UpdateOrderPaymentBody(paymentType, paymentExtra))
      .F(lazySchedulers.io())
      .h(orderRepository.resumeOrder(orderUUID))

    // execute records Loading first and then Success or Fail, so observers of state see progress
    // and errors of the whole chain.
    request.execute { copy(state = it) }
  }

  companion object :
    MvRxViewModelFactory<InsufficientFundViewModel, InsufficientFundTrackingState> {
    /**
     * viewModelContext is not used, and a fresh OrderRepository and LazySchedulers are made for
     * each view model.
     */
    override fun create(
      viewModelContext: ViewModelContext,
      state: InsufficientFundTrackingState
    ): InsufficientFundViewModel {
      return InsufficientFundViewModel(
        state,
        lazySchedulers = LazySchedulers(),
        orderRepository = OrderRepository()
      )
    }
  }
}
