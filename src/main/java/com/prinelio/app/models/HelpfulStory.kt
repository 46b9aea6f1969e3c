/*
 * NewsFeedStory subtype pairing a type string and UUID with HelpfulStoryData.
 */
package com.prinelio.app.models

data class HelpfulStory(
    val storyType: String,
    val storyUUID: String,
    val storyData: HelpfulStoryData
) : NewsFeedStory()
