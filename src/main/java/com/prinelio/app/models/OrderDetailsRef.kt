/*
 * Groups restaurant, branch and user details for an order; every field has a default, so it can be
 * built without arguments.
 */
package com.prinelio.app.models

data class OrderDetailsRef(
    val restaurantName: String = "",
    val restaurantLogo: String? = null,
    val restaurantShortCode: String = "",
    val restaurantUUID: String = "",
    val cardNumber: String? = null,
    val userUUID: String = "",
    val branchLocation: Location = Location(),
    val branchPhoneNumbers: List<String> = emptyList(),
    val restaurantShortNumber: String? = null
)
