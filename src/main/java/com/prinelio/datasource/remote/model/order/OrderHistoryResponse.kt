/*
 * Wraps order history as a list of orders plus count and page values, which default to empty or
 * zero.
 */
package com.prinelio.datasource.remote.model.order

data class OrderHistoryResponse(
    val data: List<OrderDetails> = emptyList(), val count: Int = 0, val page: Int = 0
)
