/*
 * Wraps one page of order history: its orders, a count and page number.
 */
package com.prinelio.app.models

data class OrderHistoryResponse(
    val data: List<OrderDetails> = emptyList(),
    val count: Int = 0,
    val page: Int = 0)
