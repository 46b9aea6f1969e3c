/*
 * A feed story wrapping one Photo, tagged with its type and UUID.
 */
package com.prinelio.app.models

data class PhotoStory(
    val storyType:String,
    val storyUUID: String,
    val storyData: Photo
) : NewsFeedStory()
