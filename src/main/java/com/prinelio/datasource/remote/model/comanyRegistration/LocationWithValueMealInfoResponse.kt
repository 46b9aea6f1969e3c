/*
 * Pairs a uuid with that location's name and value-meal details.
 */
package com.prinelio.datasource.remote.model.comanyRegistration

data class LocationWithValueMealInfoResponse(
        val uuid: String,
        val data: LocationWithValueMealInfoDataResponse
)
