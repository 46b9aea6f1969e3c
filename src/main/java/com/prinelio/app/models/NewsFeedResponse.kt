/*
 * Carries one page of news feed stories with its page number and count.
 */
package com.prinelio.app.models

data class NewsFeedResponse(
    val pageNumber: Int,
    val count: Int,
    val stories: List<NewsFeedStory>
)
