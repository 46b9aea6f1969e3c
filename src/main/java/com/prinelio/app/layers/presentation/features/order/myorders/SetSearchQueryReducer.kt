/*
 * Stores the search query, which may be null, and leaves orders and paging untouched.
 */
package com.prinelio.app.layers.presentation.features.order.myorders

internal class SetSearchQueryReducer(private val query: String?) : (MyOrdersState) -> MyOrdersState {
    override fun invoke(oldState: MyOrdersState): MyOrdersState {
        return oldState.copy(
            searchQuery = query
        )
    }
}
