/*
 * Holds a rating, optional text and an optional list of reviewInsightUUIDs.
 */
package com.prinelio.app.models

data class RestaurantReview(
    val rating: Long,
    val text: String?,
    val reviewInsightUUIDs: List<String>?
)
