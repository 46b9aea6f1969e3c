/*
 * Pairs a review's restaurant with its author; follow() replaces only the user via user.follow().
 */
package com.prinelio.app.models

import com.prinelio.datasource.remote.model.restaurant.Restaurant
import com.prinelio.datasource.remote.model.user.UserPublicProfile

data class ReviewRef(
    val restaurant: Restaurant,
    val user: UserPublicProfile
) {
    fun follow() = copy(user = user.follow())
}
