/*
 * Restaurant name with an optional logo, carried in an order feedback response.
 */
package com.prinelio.app.layers.entities.order.feedback.remote

data class RestaurantFeedbackData(
    val logo: String?,
    val name: String
)
