/*
 * One entry of an order's items, with an optional FeedbackStatus verdict.
 */
package com.prinelio.app.layers.entities.order.feedback.domain

data class GarsaLia(
    val UUID: String,
    val name: String,
    val feedback: FeedbackStatus?
)
