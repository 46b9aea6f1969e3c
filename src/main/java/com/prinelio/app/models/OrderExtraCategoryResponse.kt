/*
 * Groups an order's extra items under one category, identified by UUID and name.
 */
package com.prinelio.app.models

data class OrderExtraCategoryResponse(
    val categoryUUID: String = "",
    val categoryName: String = "",
    val extraItems: List<OrderExtraItemResponse> = emptyList()
)
