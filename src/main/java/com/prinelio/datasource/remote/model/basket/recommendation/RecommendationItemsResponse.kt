/*
 * Wraps a list of RecommendedItem entries, which may be empty.
 */
package com.prinelio.datasource.remote.model.basket.recommendation

data class RecommendationItemsResponse(
    val recommendedItems: List<RecommendedItem>
)
