/*
 * Holds an announcement's required title and photo URL, plus an analytics title, deep-link data
 * and target link that default to null.
 */
package com.prinelio.app.models

import com.prinelio.app.layers.entities.deeplinks.DeepLinksResponse

data class Announcement(
    val title: String,
    val photoUrl: String,
    val analyticsTitle: String? = null,
    val deepLinkData: DeepLinksResponse? = null,
    val targetLink: String? = null
)
