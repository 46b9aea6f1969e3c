/*
 * Zeroes both counts and marks success, so empty lists match them and loadMoreOrdersIfNeeded
 * requests nothing more.
 */
package com.prinelio.app.layers.presentation.features.order.myorders

import com.airbnb.mvrx.Success

object GuestErrorReducer : (MyOrdersState) -> MyOrdersState {

    override fun invoke(oldState: MyOrdersState): MyOrdersState = oldState.copy(
        currentOrdersCount = 0,
        previousOrdersCount = 0,
        state = Success(Unit)
    )

}
