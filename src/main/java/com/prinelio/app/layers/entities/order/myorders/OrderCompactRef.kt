/*
 * Holds restaurant, branch and zone identifiers, and only the restaurant logo may be null.
 */
package com.prinelio.app.layers.entities.order.myorders

data class OrderCompactRef(
    val restaurantName: String,
    val restaurantShortCode: String,
    val restaurantLogo: String?,
    val branchUUID: String,
    val branchShortCode: String,
    val zoneUUID: String,
)
