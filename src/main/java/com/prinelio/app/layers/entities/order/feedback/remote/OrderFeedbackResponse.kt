/*
 * Models an order's feedback payload: restaurant, ordered items and an optional map of keyed
 * insight groups.
 */
package com.prinelio.app.layers.entities.order.feedback.remote

import com.squareup.moshi.Json

data class OrderFeedbackResponse(
    val orderUUID: String,
    val orderShortCode: String?,
    val createdAt: String,

    @Json(name = "restaurantData")
    val restaurantFeedbackData: RestaurantFeedbackData,

    @Json(name = "orderItems")
    val dishes: List<GarsaLiaData>,

    val insights: Map<String, Insight>?
)
