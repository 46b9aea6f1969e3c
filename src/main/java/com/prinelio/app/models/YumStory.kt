/*
 * A NewsFeedStory subtype that carries a story type string, a story UUID and its
 * PhotoActionStoryData.
 */
package com.prinelio.app.models

data class YumStory(
    val storyType: String,
    val storyUUID: String,
    val storyData: PhotoActionStoryData
) : NewsFeedStory()
