/*
 * Holds the restaurant, branch and user references tied to an order. Logo, card number and short
 * number may be null; other fields default to empty values.
 */
package app.domain

import location.domain.LocationDomain

data class OrderDetailsRefDomain(
    val restaurantName: String = "",
    val restaurantLogo: String? = null,
    val restaurantShortCode: String = "",
    val restaurantUUID: String = "",
    val cardNumber: String? = null,
    val userUUID: String = "",
    val branchLocation: LocationDomain = LocationDomain(),
    val branchPhoneNumbers: List<String> = emptyList(),
    val restaurantShortNumber: String? = null
)
