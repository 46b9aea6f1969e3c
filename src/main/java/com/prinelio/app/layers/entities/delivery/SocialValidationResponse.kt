/*
 * Pairs restaurant short codes with messages; the nullable list defaults to empty.
 */
package com.prinelio.app.layers.entities.delivery

data class SocialValidationResponse(val restaurants: List<SocialValidationRestaurant>? = listOf()) {
    data class SocialValidationRestaurant(val shortCode: String, val message: String)
}
