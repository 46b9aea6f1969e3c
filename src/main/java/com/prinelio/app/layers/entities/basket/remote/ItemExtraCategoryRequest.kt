/*
 * Pairs an extra category UUID with selected size UUIDs, defaulting to none.
 */
package com.prinelio.app.layers.entities.basket.remote

data class ItemExtraCategoryRequest(
    val extraCategoryUUID: String,
    val extraItemSizesUUIDs: List<String> = listOf()
)
