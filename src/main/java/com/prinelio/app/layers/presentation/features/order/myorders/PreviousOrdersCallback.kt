package com.prinelio.app.layers.presentation.features.order.myorders

import com.prinelio.app.layers.entities.order.myorders.MyOrdersResponse

/**
 * Subscriber for one previous-orders page. It holds the state snapshot taken at request time; the
 * reducer appends to the latest state.
 */
internal class PreviousOrdersCallback(
    private val viewModel: MyOrdersViewModel,
    private val state: MyOrdersState
) : (MyOrdersResponse) -> Unit {

    override fun invoke(response: MyOrdersResponse) = applyResponse(response)

    private fun applyResponse(response: MyOrdersResponse) {
        viewModel.applyReducer(
            PreviousOrdersAppendReducer(
                state,
                response
            )
        )
    }

}
