/*
 * Groups a basket's id with its reference and its contents. Unlike its parts, it does not
 * implement Parcelable.
 */
package app.basket3

data class BasketSummaryDomain(
    val uuid: String,
    val ref: BasketRefDomain,
    val data: BasketDataDomain,
)

typealias BasketSummary = BasketSummaryDomain
