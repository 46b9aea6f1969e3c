/*
 * Pairs one extra category id with the chosen size ids, which default to an empty list.
 */
package com.prinelio.datasource.remote.model.basket

data class ItemExtraCategoryRequest(
    val extraCategoryUUID: String,
    val extraItemSizesUUIDs: List<String> = emptyList()
)
