/*
 * Holds the order request's async result, Uninitialized by default, which the fragment observes.
 */
package app.placeorder

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.Uninitialized
import com.prinelio.datasource.remote.model.order.OrderDetails

data class PlaceOrderState(
    val orderDetails: Async<OrderDetails> = Uninitialized
) : MavericksState
