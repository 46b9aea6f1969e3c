/*
 * Holds one item's name, photo URL, UUID, minPrice, maxPrice and a nullable newPrice.
 */
package com.prinelio.datasource.remote.model.basket.recommendation

data class RecommendedItemData(
    val maxPrice: Double,
    val minPrice: Double,
    val name: String,
    val newPrice: Double?,
    val photoURL: String,
    val uuid: String
)
