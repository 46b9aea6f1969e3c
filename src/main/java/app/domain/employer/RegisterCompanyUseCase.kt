/*
 * Checks that company details are complete before saving them as a location through the
 * repository, so incomplete input fails as an error Single instead of a request.
 */
package app.domain.employer

import io.reactivex.Single
import location.domain.CompanyRegistrationDomain
import employer.api.EmployerApi

class RegisterCompanyUseCase(
    private val repository: EmployerApi
) {

    fun registerCompany(
        name: String?,
        googlePlaceId: String?,
        lat: Double?,
        lon: Double?
    ): Single<CompanyRegistrationDomain> {
        return when {
            // Empty strings are rejected like nulls, while 0.0 coordinates pass. Failing all four
            // checks smart-casts the values to non-null for the call below.
            name.isNullOrEmpty() || googlePlaceId.isNullOrEmpty() || lat == null || lon == null ->
                Single.error(RuntimeException("Company Info is not complete"))
            else -> repository.saveLocation(
                name,
                googlePlaceId,
                lat,
                lon
            )
        }
    }
}
