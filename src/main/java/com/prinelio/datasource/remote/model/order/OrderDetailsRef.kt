/*
 * Holds the restaurant, branch and user details attached to an order; every field has a default,
 * so a missing value becomes an empty string, empty list or null.
 */
package com.prinelio.datasource.remote.model.order

import com.prinelio.datasource.remote.model.others.Location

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
