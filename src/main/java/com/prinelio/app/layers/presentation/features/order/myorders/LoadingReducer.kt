/*
 * Marks a page request as in flight; loadMoreOrdersIfNeeded ignores calls while this state holds.
 */
package com.prinelio.app.layers.presentation.features.order.myorders

import com.airbnb.mvrx.Loading

object LoadingReducer : (MyOrdersState) -> MyOrdersState {

    override fun invoke(oldState: MyOrdersState): MyOrdersState {
        return oldState.copy(
            state = Loading()
        )
    }

}
