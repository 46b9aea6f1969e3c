/*
 * Describes one basket line: quantity is the only mutable field and starts at 1, while
 * itemSizeUUID defaults to empty.
 */
package com.prinelio.datasource.remote.model.basket

data class OrderItem(
    val comment: String? = null,
    val itemSizeUUID: String = "",
    var quantity: Int = 1,
    val extras: List<ItemExtraCategoryRequest> = emptyList()
)
