/*
 * Pairs an optional configuration with its reviewInsights list, which can be reassigned.
 */
package com.prinelio.app.layers.entities.order.feedback.domain

data class Insight(
    val configuration: InsightConfiguration?,
    var reviewInsights: List<com.prinelio.app.layers.entities.order.feedback.domain.reviewInsights>?
)
