/*
 * Holds the parameters of one feed request: filter and sort maps, requested fields, sponsor and
 * discount options, and a page position.
 */
package com.prinelio.datasource.remote.model.delivery.feedV2.request

data class FeedQuery(
    val filters: Map<String, Any>,
    val fields: List<String>?,
    val itemFields: List<String>?,
    val itemsSize: Int? = 0,
    val showSponsors: Boolean?,
    val sort: Map<String, Any>?,
    val pagination: FeedQueryPagination,
    val uiContext: String,
    val itemDiscountsSort: String?
) {
    /**
     * Page position in the feed, where both size and number must be given.
     */
    data class FeedQueryPagination(
        val size: Int,
        val number: Int
    )
}
