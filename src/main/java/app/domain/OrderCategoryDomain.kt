/*
 * Groups an order's items under one named category, empty by default.
 */
package app.domain

data class OrderCategoryDomain(
    val categoryName: String = "",
    val items: List<OrderItemDomain> = emptyList(),
    val categoryUUID: String = ""
)
