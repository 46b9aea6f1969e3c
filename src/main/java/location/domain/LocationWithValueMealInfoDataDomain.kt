package location.domain

/**
 * Location names, plus a flag for whether the location serves value meals.
 */
data class LocationWithValueMealInfoDataDomain(
    val isLocationServeValueMeals: Boolean,
    val name: String,
    val otherName: String
)
