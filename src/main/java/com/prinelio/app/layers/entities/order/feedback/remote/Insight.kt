/*
 * Pairs an optional configuration with the insight entries offered for review.
 */
package com.prinelio.app.layers.entities.order.feedback.remote

data class Insight(
    val configuration: InsightConfiguration?,
    val reviewInsights: List<reviewInsights>
)
