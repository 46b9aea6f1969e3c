/*
 * Pairs a photo with the public profile of the user who engaged with it.
 */
package com.prinelio.app.models

import com.prinelio.datasource.remote.model.user.UserPublicProfile

data class PhotoActionStoryData(
    val engagedUser: UserPublicProfile,
    val story: Photo
)
