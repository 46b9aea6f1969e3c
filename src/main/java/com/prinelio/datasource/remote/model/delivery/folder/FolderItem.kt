/*
 * Holds one folder entry read from JSON, with every property nullable and null by default, so any
 * of them may be absent.
 */
package com.prinelio.datasource.remote.model.delivery.folder

import com.prinelio.datasource.remote.model.delivery.feedV2.request.FeedQuery
import com.squareup.moshi.Json

data class FolderItem(
    @Json(name = "id")
    val id: String? = null,

    @Json(name = "icon")
    val icon: String? = null,

    @Json(name = "title")
    val title: String? = null,

    @Json(name = "feedQuery")
    val feedQuery: FeedQuery? = null
)
