/*
 * Holds one named category of ordered items, with every field defaulting to empty.
 */
package com.prinelio.datasource.remote.model.order

data class OrderCategoryResponse(
    val categoryName: String = "",
    val items: List<OrderItemResponse> = emptyList(),
    val categoryUUID: String = ""
)
