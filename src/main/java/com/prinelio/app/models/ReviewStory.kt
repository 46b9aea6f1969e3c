/*
 * Wraps one Review as a news feed story, tagged by type and UUID.
 */
package com.prinelio.app.models

data class ReviewStory(
    val storyType: String,
    val storyUUID: String,
    val storyData: Review,

    ) : NewsFeedStory()
