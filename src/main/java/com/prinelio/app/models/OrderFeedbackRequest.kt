/*
 * Feedback body whose dish list Moshi serializes under the name itemReviewRequests.
 */
package com.prinelio.app.models

import com.squareup.moshi.Json

data class OrderFeedbackRequest(
    @Json(name = "itemReviewRequests")
    val dishFeedbacks: List<GarsaLiaRequest>,
    val restaurantReview: RestaurantReview?
)
