/*
 * Carries a review of a restaurant branch with its text, rating and optional photos.
 */
package com.prinelio.app.models

data class UserReviewRequest(
    val restaurantUUID: String,
    val branchUUID: String,
    val text: String,
    val rating: Int,
    val photos: List<UploadPhotoRequest> = emptyList()
)
