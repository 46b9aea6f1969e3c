/*
 * Declares employer-referral, campaign and location operations as RxJava Single or Completable
 * results, with no transport details of its own.
 */
package employer.api

import io.reactivex.Completable
import io.reactivex.Single
import location.domain.CampaignActivationState
import location.domain.CompanyRegistrationDomain
import location.domain.LocationWithValueMealInfoDomain

interface EmployerApi {

    fun saveLocation(
        name: String,
        googlePlaceId: String,
        lat: Double,
        lon: Double
    ): Single<CompanyRegistrationDomain>

    /**
     * Completes without a value on success; either HR contact may be null.
     */
    fun referEmployer(companyName: String, hrEmail: String?, hrPhoneNumber: String?): Completable
    fun getCampaign(campaignId: String): Single<CampaignActivationState>
    /**
     * All three inputs are nullable, so callers can pass coordinates, an area UUID or both.
     */
    fun checkIsLocationServeValueMeal(
        lat: Double?,
        lon: Double?,
        areaUUID: String?
    ): Single<LocationWithValueMealInfoDomain>

    fun verifyCampaign(campaignId: String, passCode: String): Single<CampaignActivationState>
}
