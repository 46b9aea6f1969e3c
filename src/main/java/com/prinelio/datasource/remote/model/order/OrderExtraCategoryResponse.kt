/*
 * Groups an order's extra items by category; missing fields default to empty values.
 */
package com.prinelio.datasource.remote.model.order

data class OrderExtraCategoryResponse(
    val categoryUUID: String = "",
    val categoryName: String = "",
    val extraItems: List<OrderExtraItemResponse> = emptyList()
)
