/*
 * Optional title and selection limit for one Insight; both may be null.
 */
package com.prinelio.app.layers.entities.order.feedback.domain

data class InsightConfiguration(
    val title: String?,
    val maxSelectionCount: Long?
)
