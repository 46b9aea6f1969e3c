/*
 * Holds one page of Review items, its page number and a count.
 */
package com.prinelio.app.models

data class ReviewsResponse(
    val count: Int,
    val page: Int,
    val data: List<Review>
)
