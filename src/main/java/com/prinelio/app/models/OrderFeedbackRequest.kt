package com.prinelio.app.models

import com.squareup.moshi.Json as g_2

/**
 * restaurantReview may be null, so feedback can carry dish reviews only.
 */
data class OrderFeedbackRequest(
    @g_2(name = "itemReviewRequests")
    val dishFeedbacks: List<GarsaLiaRequest>,
    val restaurantReview: RestaurantReview?
)
