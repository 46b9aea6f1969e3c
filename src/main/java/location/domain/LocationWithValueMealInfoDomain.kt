package location.domain

/**
 * Links a location UUID to its value-meal data; isCorporateUser defaults to false.
 */
data class LocationWithValueMealInfoDomain(
    val uuid: String,
    val data: LocationWithValueMealInfoDataDomain,
    val isCorporateUser: Boolean = false
)
