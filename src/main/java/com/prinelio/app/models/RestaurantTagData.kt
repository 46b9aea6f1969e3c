/*
 * Holds a restaurant tag's display details; item defaults to MenuItem() when not given, and the
 * rating fields may be null.
 */
package com.prinelio.app.models

data class RestaurantTagData(
    val name: String,
    val shortCode: String,
    val logo: String?,
    val item: MenuItem = MenuItem(),
    val deliveryDuration: Int?,
    val fleetEnabled: Boolean,
    val cuisinesNames: List<String>,
    val reviewsRating: Rating?
) {
  data class Rating(val rating: Float?, val numberOfReviews: Int?)
}
