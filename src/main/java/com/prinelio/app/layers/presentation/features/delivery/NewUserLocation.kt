/*
 * Pairs area and zone identifiers with coordinates that may each be null.
 */
package com.prinelio.app.layers.presentation.features.delivery

data class NewUserLocation(
    val areaUUID: String,
    val zoneUUID: String,
    val latitude: Double?,
    val longitude: Double?
)
