package com.prinelio.datasource.remote.model.delivery.folder

import com.prinelio.datasource.remote.model.delivery.feedV2.request.FeedQuery
import com.squareup.moshi.Json as g_2

/**
 * All fields default to null, so callers must check each before use.
 */
data class FolderItem(
    @g_2(name = "id")
    val id: String? = null,

    @g_2(name = "icon")
    val icon: String? = null,

    @g_2(name = "title")
    val title: String? = null,

    @g_2(name = "feedQuery")
    val feedQuery: FeedQuery? = null
)
