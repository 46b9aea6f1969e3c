/*
 * Wraps an order reply: a code, the order details and an optional error message.
 */
package com.prinelio.datasource.remote.model.order

data class OrderResponse(
    val code: String = "",
    val order: OrderDetails = OrderDetails(),
    val errorMessage: String? = null
)
