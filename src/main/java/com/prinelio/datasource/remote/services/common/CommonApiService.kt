/*
 * Retrofit contract for follow, referral, corporate registration, campaign activation and
 * location-area calls, each returning an RxJava Completable or Single that completes when its HTTP
 * call finishes.
 */
package com.prinelio.datasource.remote.services.common

import com.prinelio.datasource.remote.model.campaignActivation.CampaignActivationStateResponse
import com.prinelio.datasource.remote.model.campaignActivation.CampaignIdRequest
import com.prinelio.datasource.remote.model.campaignActivation.CampaignRegistrationRequest
import com.prinelio.datasource.remote.model.comanyRegistration.CompanyRegisterRequestBody
import com.prinelio.datasource.remote.model.comanyRegistration.CompanyRegistrationResponse
import com.prinelio.datasource.remote.model.comanyRegistration.LocationWithValueMealInfoResponse
import com.prinelio.datasource.remote.model.employerReferral.EmployerReferralRequest
import io.reactivex.Completable
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface CommonApiService {

    /**
     * The path has no leading slash, so Retrofit appends it to the base URL's path. Paths below
     * that begin with "/" replace the whole base path instead.
     */
    @POST("user/{followedUserUUID}/follow")
    fun followUser(
        @Path("followedUserUUID")
        followedUserUUID: String
    ): Completable

    @DELETE("user/{followedUserUUID}/follow")
    fun unfollowUser(
        @Path("followedUserUUID")
        followedUserUUID: String
    ): Completable

    @POST("/api/crm-svc/2.0/referred-company")
    fun referEmployer(
        @Body employerReferralRequestBody: EmployerReferralRequest
    ): Completable

    @POST("/2.0/corporate/register")
    fun registerUserToCompany(
        @Body companyRegisterRequestBody: CompanyRegisterRequestBody
    ): Single<CompanyRegistrationResponse>

    /**
     * Both campaign calls return CampaignActivationStateResponse: one only checks registration,
     * and the other activates it.
     */
    @POST("/api/crm-svc/2.0/company-user/is-registered")
    fun checkUserCampaignStatus(
        @Body campaignIdRequest: CampaignIdRequest
    ): Single<CampaignActivationStateResponse>

    @POST("/api/crm-svc/2.0/company-user/activate")
    fun registerUserInCampaign(
        @Body campaignRegistrationRequest: CampaignRegistrationRequest
    ): Single<CampaignActivationStateResponse>

    /**
     * Retrofit leaves out any query parameter whose value is null, so callers can send
     * coordinates, an area UUID, or both.
     */
    @GET("/2.0/location/area")
    fun checkIsLocationServeValueMeal(
            @Query("lat") lat: Double?,
            @Query("lon") lon: Double?,
            @Query("areaUUID") areaUUID: String?
    ): Single<LocationWithValueMealInfoResponse>

}
