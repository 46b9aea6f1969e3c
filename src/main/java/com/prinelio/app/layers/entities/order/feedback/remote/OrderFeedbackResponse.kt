package com.prinelio.app.layers.entities.order.feedback.remote

import com.squareup.moshi.Json as g_2

/**
 * createdAt stays a raw String; orderShortCode and insights may be null.
 */
data class OrderFeedbackResponse(
    val orderUUID: String,
    val orderShortCode: String?,
    val createdAt: String,

    @g_2(name = "restaurantData")
    val restaurantFeedbackData: RestaurantFeedbackData,

    @g_2(name = "orderItems")
    val dishes: List<GarsaLiaData>,

    val insights: Map<String, Insight>?
)
