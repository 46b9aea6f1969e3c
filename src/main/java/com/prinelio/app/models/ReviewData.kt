/*
 * Review content and helpful state; every field has a default.
 */
package com.prinelio.app.models

data class ReviewData(
    val helpfulCount: Int = 0,
    val helpful: Boolean = false,
    val rating: Int = 0,
    val text: String = "",
    val photos: List<Photo> = emptyList()
)
