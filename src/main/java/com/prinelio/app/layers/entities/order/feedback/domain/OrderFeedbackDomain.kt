/*
 * Feedback record for one order: restaurant, items with verdicts, a numeric rating, optional text,
 * insight groups keyed by Int, and selected tags.
 */
package com.prinelio.app.layers.entities.order.feedback.domain

data class OrderFeedbackDomain(
    val orderUUID: String,
    val orderShortCode: String?,
    val createdAt: String,
    val restaurantName: String,
    val restaurantLogo: String?,
    val items: List<GarsaLia>,
    val rating: Long,
    val text: String?,
    val insights: Map<Int, Insight>?,
    val selectedTags: List<String>
)
