/*
 * Holds the async order-details result shown on the insufficient-fund order tracking screen.
 */
package com.prinelio.app.layers.presentation.features.order.tracking.fund

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MvRxState
import com.airbnb.mvrx.Uninitialized
import com.prinelio.datasource.remote.model.order.OrderDetails

data class InsufficientFundTrackingState(
  val state: Async<OrderDetails> = Uninitialized
) : MvRxState
