/*
 * Asks the repository whether a place is served by value meals, choosing how to identify the place
 * from the inputs. Coordinates take priority over an area id, and with neither the call fails
 * without touching the repository.
 */
package app.domain.employer

import io.reactivex.Single
import app.domain2.LocationNotFoundException
import location.domain.LocationWithValueMealInfoDomain
import employer.api.EmployerApi

class CheckValueMealLocationUseCase(
    private val repository: EmployerApi
) {
    fun checkValueMealAvailability(
        lat: Double?,
        lon: Double?,
        areaUUID: String?
    ): Single<LocationWithValueMealInfoDomain> {
        // Both lat and lon must be present to use coordinates; a lone latitude falls through to
        // the areaUUID branch. Exactly one lookup style is ever sent, and the other fields go as
        // null.
        return when {
            lat != null && lon != null -> repository.checkIsLocationServeValueMeal(
                lat,
                lon,
                null
            )
            areaUUID != null -> repository.checkIsLocationServeValueMeal(null, null, areaUUID)
            else -> Single.error(LocationNotFoundException())
        }
    }
}
