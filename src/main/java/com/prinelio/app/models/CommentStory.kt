/*
 * A news feed story carrying its type, UUID and photo-action data.
 */
package com.prinelio.app.models

data class CommentStory(val storyType: String, val storyUUID: String, val storyData: PhotoActionStoryData) : NewsFeedStory()
