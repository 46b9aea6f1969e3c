/*
 * Holds paging and load status for the current and previous order lists, plus async user details.
 * A count of -1 means that list's total has not been received yet, and the derived flags rely on
 * this.
 */
package com.prinelio.app.layers.presentation.features.order.myorders

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MvRxState
import com.airbnb.mvrx.Uninitialized
import com.prinelio.app.layers.entities.order.myorders.OrderCompact
import com.prinelio.app.models.database_entities.UserInfo

data class MyOrdersState(
    val currentOrdersCount: Int = -1,
    val previousOrdersCount: Int = -1,
    val currentOrdersPage: Int = 0,
    val previousOrdersPage: Int = 0,
    val previousOrders: List<OrderCompact> = listOf(),
    val currentOrders: List<OrderCompact> = listOf(),
    val area: Async<String?> = Uninitialized,
    val userInfo: Async<UserInfo?> = Uninitialized,
    val userPhoneNumber: Async<String?> = Uninitialized,
    val state: Async<Unit> = Uninitialized,
    val firstVisibleSharableOrderUUID: String? = null
) : MvRxState {
    /**
     * Becomes true as soon as either count is no longer -1.
     */
    val loadedAtLeastOnce: Boolean
        get() = currentOrdersCount >= 0 || previousOrdersCount >= 0

    /**
     * Example: a count of 25 with 20 orders loaded gives true. The flag also stays true while
     * either count is still -1.
     */
    val loadMore: Boolean
        get() = currentOrdersCount < 0 || previousOrdersCount < 0 ||
                currentOrders.size < currentOrdersCount || previousOrders.size < previousOrdersCount

    /**
     * Requires both counts to be 0 and both lists empty, so an unloaded state with -1 counts is
     * not considered empty.
     */
    val isEmpty: Boolean
        get() = currentOrdersCount == 0 && previousOrdersCount == 0 &&
                currentOrders.isEmpty() && previousOrders.isEmpty()
}
