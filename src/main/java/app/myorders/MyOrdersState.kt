/*
 * Immutable Mavericks state for the orders screen: page numbers, loaded current and previous
 * orders, their server totals, async lookups and flags derived from them.
 */
package app.myorders

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Uninitialized
import com.airbnb.mvrx.MavericksState
import com.prinelio.app.layers.entities.order.myorders.OrderCompact
import com.prinelio.datasource.local.model.UserInfo

data class MyOrdersState(
    val currentOrdersCount: Int = -1,
    val previousOrdersCount: Int = -1,
    val currentOrdersPage: Int = 0,
    val previousOrdersPage: Int = 0,
    val previousOrders: List<OrderCompact> = emptyList(),
    val currentOrders: List<OrderCompact> = emptyList(),
    val area: Async<String> = Uninitialized,
    val userInfo: Async<UserInfo> = Uninitialized,
    val userPhoneNumber: Async<String> = Uninitialized,
    val state: Async<Unit> = Uninitialized,
    val firstVisibleSharableOrderUUID: String? = null
) : MavericksState {
     /**
      * The -1 defaults fail this test, so it turns true once either count is set to zero or more.
      */
     val hasCounts: Boolean =
        (currentOrdersCount >= 0 || previousOrdersCount >= 0)
    /**
     * True while a count is unset or a loaded list is shorter than its total, e.g. 20 loaded of 35
     * current orders.
     */
    val isInconsistent: Boolean =
        currentOrdersCount < 0 || previousOrdersCount < 0
                || currentOrders.size < currentOrdersCount
                || previousOrders.size < previousOrdersCount
    /**
     * Needs both counts to be exactly 0, so the -1 defaults never read as empty.
     */
    val isEmpty: Boolean =
        currentOrdersCount == 0 && previousOrdersCount == 0
                && currentOrders.isEmpty()
                && previousOrders.isEmpty()
}
