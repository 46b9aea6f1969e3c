/*
 * Groups an order's extra items under one named category.
 */
package app.domain

data class OrderExtraCategoryDomain(
    val categoryUUID: String = "",
    val categoryName: String = "",
    val extraItems: List<OrderExtraItemDomain> = emptyList()
)
