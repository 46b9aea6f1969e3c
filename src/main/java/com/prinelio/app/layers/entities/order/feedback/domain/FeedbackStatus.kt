/*
 * Two-value verdict held by each GarsaLia entry; null means no verdict.
 */
package com.prinelio.app.layers.entities.order.feedback.domain

enum class FeedbackStatus {
    LIKE, DISLIKE
}
