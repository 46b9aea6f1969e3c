/*
 * Holds a location's name, other name and value-meal flag.
 */
package com.prinelio.datasource.remote.model.comanyRegistration

data class LocationWithValueMealInfoDataResponse(
        val isValueMeal: Boolean,
        val name: String,
        val otherName: String
)
