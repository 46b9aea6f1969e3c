/*
 * Declares the network operations for company registration, employer referral and campaign
 * activation, each returning an Rx type carrying raw response models.
 */
package yc

import com.prinelio.datasource.remote.model.campaignActivation.CampaignActivationStateResponse
import com.prinelio.datasource.remote.model.comanyRegistration.CompanyRegistrationResponse
import com.prinelio.datasource.remote.model.comanyRegistration.LocationWithValueMealInfoResponse
import io.reactivex.Completable
import io.reactivex.Single

interface RemoteDataSource {

    fun registerCompany(
        name: String,
        googlePlaceId: String,
        lat: Double,
        lon: Double
    ): Single<CompanyRegistrationResponse>

    /**
     * Only companyName is required. The HR email and phone number may each be null.
     */
    fun referEmployer(
        companyName: String,
        hrEmail: String?,
        hrPhoneNumber: String?
    ): Completable

    fun getCampaignStatus(campaignId: String): Single<CampaignActivationStateResponse>

    /**
     * All three inputs are nullable so that one method serves both coordinate lookups and area
     * lookups.
     */
    fun checkIsLocationServeValueMeal(
        lat: Double?,
        lon: Double?,
        areaUUID: String?
    ): Single<LocationWithValueMealInfoResponse>

    /**
     * Expects non-null, already checked values; the callers in this document reject empty ones
     * before calling.
     */
    fun registerInCampaign(
        campaignId: String,
        passCode: String
    ): Single<CampaignActivationStateResponse>
}
