/*
 * Holds the payment update request's progress. Its success value is the order's reloaded details.
 */
package insufficientfund

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MvRxState
import com.airbnb.mvrx.Uninitialized
import com.prinelio.datasource.remote.model.order.OrderDetails

data class InsufficientFundTrackingState(
    val state: Async<OrderDetails> = Uninitialized
) : MvRxState
