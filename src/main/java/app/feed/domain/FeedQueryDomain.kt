/*
 * Carries a feed query as plain values: filters, field lists, sort, sponsor flag, UI context, item
 * discount sort, and page size and number.
 */
package app.feed.domain

data class FeedQueryDomain(
    val filters: Map<String, Any>,
    val fields: List<String>?,
    val itemFields: List<String>?,
    val itemsSize: Int?,
    val showSponsors: Boolean?,
    val sort: Map<String, Any>?,
    val pagination: FeedQueryPaginationDomain,
    val uiContext: String,
    val itemDiscountsSort: String?
) {
    data class FeedQueryPaginationDomain(
        val size: Int,
        val number: Int
    )
}
