/*
 * Maps value-meal location responses to domain models. The outer mapper copies the uuid and passes
 * the nested data to the inner mapper.
 */
package mapper2

import com.prinelio.datasource.remote.model.comanyRegistration.LocationWithValueMealInfoDataResponse
import com.prinelio.datasource.remote.model.comanyRegistration.LocationWithValueMealInfoResponse
import location.domain.LocationWithValueMealInfoDataDomain
import location.domain.LocationWithValueMealInfoDomain

/**
 * Arguments are positional, so their order must match the domain constructor's parameters.
 */
fun LocationWithValueMealInfoDataResponse.toValueMealInfo(): LocationWithValueMealInfoDataDomain {
    return LocationWithValueMealInfoDataDomain(isValueMeal, name, otherName)
}

fun LocationWithValueMealInfoResponse.toLocationWithValueMealInfo(): LocationWithValueMealInfoDomain {
    return LocationWithValueMealInfoDomain(
        uuid = uuid,
        data = data.toValueMealInfo()
    )
}
