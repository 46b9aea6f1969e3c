/*
 * Models one page of a restaurant feed parsed from JSON, where each restaurant nests its rating,
 * offers, online-ordering details and sample items.
 */
package com.prinelio.datasource.remote.model.delivery.feedV2.response

import android.os.Parcelable
import com.squareup.moshi.Json
import kotlinx.parcelize.Parcelize

/**
 * Both fields have defaults, so an empty body gives a total of 0 and an empty list; restaurants is
 * a mutable var, so callers can replace or append entries after parsing.
 */
data class FeedRestaurantResponse(
    val total: Int = 0,
    var restaurants: MutableList<Restaurant> = mutableListOf()
) {
    /**
     * Every field is nullable except secondsUntilClose, which has no default, so it must be
     * present to build a restaurant; the list fields also allow null elements.
     */
    data class Restaurant(
        val uuid: String?,
        val name: String?,
        val logo: String?,
        @Json(name = "short_code")
        val shortCode: String?,
        val cuisines: List<String?>?,
        val reviewsRating: ReviewsRating?,
        val offers: List<Offer?>?,
        val coverImage: String?,
        val onlinePayment: Boolean?,
        val onlineOrdering: OnlineOrdering?,
        val fleet: Boolean?,
        val items: List<Item?>?,
        val openNow: Boolean?,
        val secondsUntilOpen: Long?,
        val secondsUntilClose: Long,
        val isSponsorship: Boolean?,
        val restaurantZoneIsBusy: Boolean?
    )

    data class ReviewsRating(
        val numberOfReviews: Int?,
        val rating: Float?
    )

    /**
     * This is the only Parcelable type here, so it alone can be placed directly in a Bundle or
     * Intent.
     */
    @Parcelize
    data class OnlineOrdering(
        @Json(name = "delivery_fees_text")
        val deliveryFeesText: String?,
        val edt: Long?
    ) : Parcelable

    data class Offer(
        val text: String?,
        val offerType: String?
    )

    data class Item(
        val uuid: String?,
        val name: String?,
        val priceText: String?,
        val photoUrl: String?
    )
}
