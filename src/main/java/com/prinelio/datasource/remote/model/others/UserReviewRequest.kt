/*
 * Carries a user's review of one restaurant branch: its text, a rating and optional photos.
 */
package com.prinelio.datasource.remote.model.others

data class UserReviewRequest(
    val restaurantUUID: String,
    val branchUUID: String,
    val text: String,
    val rating: Int,
    val photos: List<UploadPhotoRequest> = listOf(),
)
