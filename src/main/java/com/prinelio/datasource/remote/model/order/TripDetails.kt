/*
 * Groups a trip's driver details, customer UUID, trip status and Location into one data value,
 * compared by these fields.
 */
package com.prinelio.datasource.remote.model.order

import com.prinelio.datasource.remote.model.others.Location

data class TripDetails(
    val driverUUID: String,
    val driverName: String,
    val driverPhoneNumber: String,
    val driverPhoto: String,
    val customerUUID: String,
    val tripStatus: String,
    val location: Location
)
