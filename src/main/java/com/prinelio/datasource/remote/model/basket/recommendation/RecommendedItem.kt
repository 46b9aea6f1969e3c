/*
 * Pairs a category UUID with one RecommendedItemData record.
 */
package com.prinelio.datasource.remote.model.basket.recommendation

data class RecommendedItem(
    val categoryUUID: String,
    val data: RecommendedItemData
)
