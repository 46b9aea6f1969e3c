/*
 * Holds one order category's name, identifier and its list of items.
 */
package com.prinelio.app.models

data class OrderCategoryResponse(val categoryName: String = "",  val items: List<OrderItemResponse> = emptyList(), val categoryUUID: String = "")
