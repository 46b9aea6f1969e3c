/*
 * Holds a restaurant's listing details: one offer, one menu item, delivery state, ratings and
 * cuisines. Nullable fields may be absent.
 */
package com.prinelio.datasource.remote.model.offers

import com.prinelio.datasource.remote.model.others.MenuItem
import com.prinelio.datasource.remote.model.others.RestaurantOffer
import com.prinelio.datasource.remote.model.others.WorkingHours

data class RestaurantData(
    val shortCode: String,
    val name: String,
    val logo: String? = "",
    val offer: RestaurantOffer,
    val item: MenuItem,
    val deliveryNow: Boolean,
    val deliveryHours: DeliveryHours?,
    val reviewsRating: ReviewsRating?,
    val cuisinesNames: List<String>?,
    val deliveryDuration: Int?
) {
    /**
     * One weekday's delivery and gap hours. start and end default to an empty string.
     */
    data class DeliveryHours(
        val deliveryHours: WorkingHours,
        val gapHours: WorkingHours,
        val weekDay: String,
        val closed: Boolean,
        val start: String? = "",
        val end: String? = ""
    )

    /**
     * Both fields are nullable, so a rating or review count may be missing.
     */
    data class ReviewsRating(
        val rating: Float?,
        val numberOfReviews: Int?
    )
}
