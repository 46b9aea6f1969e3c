/*
 * Bundles an order type, paging values and an optional query string.
 */
package com.prinelio.app.layers.entities.order.myorders

data class MyOrdersBody(
    val orderType: OrderType,
    val page: Int,
    val pageSize: Int,
    val queryString: String = "",
)
