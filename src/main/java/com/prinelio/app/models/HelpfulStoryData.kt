/*
 * Payload of a HelpfulStory: the engaged user's public profile and a Review.
 */
package com.prinelio.app.models

import com.prinelio.datasource.remote.model.user.UserPublicProfile

data class HelpfulStoryData(
    val engagedUser: UserPublicProfile,
    val story: Review
)
