/*
 * Holds a count, a page number and a list of compact orders.
 */
package com.prinelio.app.layers.entities.order.myorders

data class MyOrdersResponse(
    val count: Int,
    val page: Int,
    val data: List<OrderCompact>,
)
