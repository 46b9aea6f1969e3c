/*
 * Restarts paging: counts of -1 never equal a list size and Uninitialized passes the Loading
 * guard, so loadMoreOrdersIfNeeded next fetches page 1.
 */
package com.prinelio.app.layers.presentation.features.order.myorders

import com.airbnb.mvrx.Uninitialized

object ResetOrdersReducer : (MyOrdersState) -> MyOrdersState {

    override fun invoke(oldState: MyOrdersState): MyOrdersState {
        return oldState.copy(
            currentOrdersCount = -1,
            previousOrdersCount = -1,
            currentOrdersPage = 0,
            previousOrdersPage = 0,
            currentOrders = emptyList(),
            previousOrders = emptyList(),
            state = Uninitialized
        )
    }
}
