package com.prinelio.app.layers.presentation.features.order.myorders

import com.airbnb.mvrx.Success
import com.prinelio.app.layers.entities.order.myorders.MyOrdersResponse

/**
 * Appends a page to the previous-orders list in the latest state. The count and page number
 * come from the response.
 */
internal class PreviousOrdersAppendReducer(
    private val state: MyOrdersState, private val response: MyOrdersResponse
) : (MyOrdersState) -> MyOrdersState {

    override fun invoke(oldState: MyOrdersState): MyOrdersState {
        return oldState.copy(
            previousOrdersCount = response.count,
            previousOrdersPage = response.page,
            previousOrders = oldState.previousOrders + response.data,
            state = Success(Unit)
        )
    }

}
