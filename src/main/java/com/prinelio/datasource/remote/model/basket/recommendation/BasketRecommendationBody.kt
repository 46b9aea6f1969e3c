/*
 * Groups a branch UUID, a list of item UUIDs and a nullable Long max.
 */
package com.prinelio.datasource.remote.model.basket.recommendation

data class BasketRecommendationBody(
    val branchUUID: String,
    val itemUUIDs: List<String>,
    val max: Long?
)
