/*
 * The query's nested filter and sort types flatten themselves into maps through toMap. The lookup
 * object turns the strings and numbers a server query sends back into enum entries by matching
 * each entry's value field, which holds the wire form rather than the Kotlin name.
 */
package com.prinelio.presentation.delivery.feedv2.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A query of the restaurant feed (POST steering/feed/v1/search) as the screens hold it: filters,
 * the fields to return, sort, paging and the screen that asks.
 */
@Parcelize
data class FeedQueryUi(
    val filters: QueryFiltersUi = QueryFiltersUi(),
    val fields: List<FeedField?>? = null,
    val itemFields: List<ItemField>? = null,
    val itemsSize: ItemsSize? = null,
    val includeMenuCategories: Boolean = false,
    val showSponsors: Boolean? = null,
    val sort: QuerySortUi? = null,
    val pagination: Pagination = Pagination(),
    val uiContext: UiContext = UiContext.FEED,
    val itemDiscountsSort: String? = null,
    val filtersAsMap: Map<String, String> = emptyMap(),
    val sortAsMap: Map<String, String>? = null
) : Parcelable {

    @Parcelize
    data class QueryFiltersUi(
        val showUnavailable: Boolean? = null
    ) : Parcelable {
        /**
         * Adds showUnavailable only when it is set, so an unset filter gives an empty map, and
         * true gives {showUnavailable=true}.
         */
        fun toMap(): Map<String, Any> =
            listOfNotNull(showUnavailable?.let { "showUnavailable" to it }).toMap()
    }

    @Parcelize
    data class QuerySortUi(
        val sortBy: SortBy? = null
    ) : Parcelable {
        /**
         * The map carries the enum's wire value, not its name, so POPULAR gives {sortBy=popular};
         * an unset sort gives an empty map.
         */
        fun toMap(): Map<String, Any> =
            listOfNotNull(sortBy?.let { "sortBy" to it.value }).toMap()
    }

    /**
     * Defaults to a page size of 10 and page number 1.
     */
    @Parcelize
    data class Pagination(
        val size: Int = 10,
        val number: Int = 1
    ) : Parcelable

    enum class FeedField(val value: String) {
        DELIVERY_DURATION("deliveryDuration"),
        REVIEWS_RATING("reviewsRating"),
        OFFERS("offers"),
        FLEET("fleet"),
        CUISINES("cuisines")
    }

    enum class ItemField(val value: String) {
        MAX_PRICE("maxPrice")
    }

    /**
     * Unlike the other enums its value is an Int, so itemsSizeOf matches it by number.
     */
    enum class ItemsSize(val value: Int) {
        FEED_ITEM_SIZE(3)
    }

    enum class SortBy(val value: String) {
        POPULAR("popular")
    }

    enum class UiContext(val value: String) {
        FEED("feed")
    }

    /**
     * Reads the values that a query from the server names back into their enum entries; an
     * unknown name gives null.
     */
    object lookup {
        fun fieldOf(id: String): FeedField? = FeedField.values().firstOrNull { it.value == id }
        fun itemFieldOf(name: String): ItemField? = ItemField.values().firstOrNull { it.value == name }
        /**
         * Every entry's value is a non-null Int, so a null size matches nothing and gives null,
         * while 3 gives FEED_ITEM_SIZE.
         */
        fun itemsSizeOf(size: Int?): ItemsSize? = ItemsSize.values().firstOrNull { it.value == size }
        fun sortValueOf(value: String): SortBy? = SortBy.values().firstOrNull { it.value == value }
        /**
         * Unlike the other lookups, an unknown value falls back to FEED instead of null, so this
         * result is never null.
         */
        fun uiContextOf(value: String): UiContext = UiContext.values().firstOrNull { it.value == value } ?: UiContext.FEED
    }
}
