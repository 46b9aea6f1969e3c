/*
 * Describes a restaurant feed as data: a total count and a list of restaurants, each with nested
 * rating, offer, ordering and item records.
 */
package feed

/**
 * restaurants is a var, so the list can be replaced later; total is never recomputed from it, so
 * they can disagree.
 */
data class FeedRestaurantResponseDomain(
        val total: Int = 0,
        var restaurants: List<RestaurantDomain> = ArrayList()
) {

    /**
     * Every field is nullable and defaulted, so RestaurantDomain() needs no arguments; text fields
     * then start empty, while flags, timings and nested records start null.
     */
    data class RestaurantDomain(
            val uuid: String? = "",
            val name: String? = "",
            val logo: String? = "",
            val shortCode: String? = "",
            val cuisines: List<String>? = emptyList(),
            val reviewsRating: ReviewsRatingDomain? = null,
            val offers: List<OfferDomain>? = emptyList(),
            val coverImage: String? = "",
            val onlinePayment: Boolean? = null,
            val onlineOrdering: OnlineOrderingDomain? = null,
            val fleet: Boolean? = null,
            val items: List<ItemDomain>? = emptyList(),
            val openNow: Boolean? = null,
            val secondsUntilOpen: Long? = null,
            val secondsUntilClose: Long? = null,
            val isSponsorship: Boolean? = null,
            val restaurantZoneIsBusy: Boolean? = null
    )

    data class ReviewsRatingDomain(
            val numberOfReviews: Int?,
            val rating: Float?
    )

    data class OfferDomain(
            val text: String?,
            val offerType: String?
    )

    data class OnlineOrderingDomain(
            val deliveryFeesText: String?,
            val edt: Long?
    )

    data class ItemDomain(
            val uuid: String?,
            val name: String?,
            val priceText: String?,
            val photoUrl: String?
    )
}
