/*
 * Immutable record of a trip's driver, customer, status string and Location, with every field
 * non-null.
 */
package com.prinelio.app.models

data class TripDetails(
    val driverUUID: String,
    val driverName: String,
    val driverPhoneNumber: String,
    val driverPhoto: String,
    val customerUUID: String,
    val tripStatus: String,
    val location: Location
)
