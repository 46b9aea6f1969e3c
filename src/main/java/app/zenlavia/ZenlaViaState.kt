/*
 * Holds the Async order-details result that ZenlaViaViewModel writes to, starting as
 * Uninitialized.
 */
package app.zenlavia

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MvRxState
import com.airbnb.mvrx.Uninitialized
import com.prinelio.datasource.remote.model.order.OrderDetails

data class ZenlaViaState(
    val state: Async<OrderDetails> = Uninitialized,
) : MvRxState
