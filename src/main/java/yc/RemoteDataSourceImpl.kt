/*
 * Implements the remote data source on top of CommonApiService by packing arguments into request
 * objects and returning the service's Rx streams as they are. No method adds error handling,
 * threading or mapping, so failures reach subscribers unchanged.
 */
package yc

import com.prinelio.datasource.remote.model.campaignActivation.CampaignActivationStateResponse
import com.prinelio.datasource.remote.model.campaignActivation.CampaignIdRequest
import com.prinelio.datasource.remote.model.campaignActivation.CampaignRegistrationRequest
import com.prinelio.datasource.remote.model.comanyRegistration.CompanyRegisterRequestBody
import com.prinelio.datasource.remote.model.comanyRegistration.CompanyRegistrationResponse
import com.prinelio.datasource.remote.model.comanyRegistration.LocationWithValueMealInfoResponse
import com.prinelio.datasource.remote.model.employerReferral.EmployerReferralRequest
import com.prinelio.datasource.remote.services.common.CommonApiService
import io.reactivex.Completable
import io.reactivex.Single

class RemoteDataSourceImpl(
    private val apiService: CommonApiService
) : RemoteDataSource {

    override fun registerCompany(
        name: String,
        googlePlaceId: String,
        lat: Double,
        lon: Double
    ): Single<CompanyRegistrationResponse> {
        // The constructor takes arguments by position in the order googlePlaceId, lat, lon, name,
        // which differs from this method's parameter order. Reordering them here would send the
        // wrong fields.
        val request = CompanyRegisterRequestBody(googlePlaceId, lat, lon, name)
        return apiService.registerUserToCompany(request)
    }

    override fun referEmployer(
        companyName: String,
        hrEmail: String?,
        hrPhoneNumber: String?
    ): Completable {
        // Both nullable contact fields go into the request as given, without defaults.
        return apiService.referEmployer(
            EmployerReferralRequest(
                companyName,
                hrEmail,
                hrPhoneNumber
            )
        )
    }

    override fun getCampaignStatus(campaignId: String): Single<CampaignActivationStateResponse> {
        // The id is wrapped in a request object rather than passed as a plain argument.
        return apiService.checkUserCampaignStatus(CampaignIdRequest(campaignId))
    }

    override fun checkIsLocationServeValueMeal(
        lat: Double?,
        lon: Double?,
        areaUUID: String?
    ): Single<LocationWithValueMealInfoResponse> {
        // Nulls pass through, so the service gets whichever of coordinates or area id the caller
        // supplied.
        return apiService.checkIsLocationServeValueMeal(lat, lon, areaUUID)
    }

    override fun registerInCampaign(
        campaignId: String,
        passCode: String
    ): Single<CampaignActivationStateResponse> {
        // Unlike the status check, registration sends the pass code along with the campaign id.
        return apiService.registerUserInCampaign(
            CampaignRegistrationRequest(
                campaignId,
                passCode
            )
        )
    }
}
