/*
 * Optional title and selection limit; both are nullable, so callers must handle nulls.
 */
package com.prinelio.app.layers.entities.order.feedback.remote

data class InsightConfiguration(
    val title: String?,
    val maxSelectionCount: Long?
)
