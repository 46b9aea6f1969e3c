/*
 * Folder entry with an optional id, icon, title and feed query, all null by default.
 */
package domain

import app.feed.domain.FeedQueryDomain

data class FolderDomain(
    val id: String? = null,
    val icon: String? = null,
    val title: String? = null,
    val feedQuery: FeedQueryDomain? = null,
)
