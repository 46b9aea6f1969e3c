/*
 * Holds a restaurant tag's fields; item defaults to a MenuItem() and estimatedDeliveryTime to null
 * when left out.
 */
package com.prinelio.datasource.remote.model.others

data class RestaurantTagData(
        val name: String,
        val shortCode: String,
        val logo: String?,
        val item: MenuItem = MenuItem(),
        val deliveryDuration: Int?,
        val fleetEnabled: Boolean,
        val cuisinesNames: List<String>,
        val reviewsRating: Rating?,
        val estimatedDeliveryTime: Int? = null
) {
    /**
     * Both values may be null, with no zero default.
     */
    data class Rating (
            val rating: Float?,
            val numberOfReviews: Int?
    )
}
