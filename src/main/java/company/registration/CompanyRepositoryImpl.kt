/*
 * Implements EmployerApi as a thin stateless layer over RemoteDataSource, returning RxJava Single
 * or Completable streams. Errors from the data source pass through to subscribers unchanged.
 */
package company.registration

import io.reactivex.Completable
import io.reactivex.Single
import yc.RemoteDataSource
import employer.api.EmployerApi
import location.domain.CampaignActivationState
import location.domain.CompanyRegistrationDomain
import location.domain.LocationWithValueMealInfoDomain
import mapper2.toCampaignActivationState
import mapper2.toCompanyRegistration
import mapper2.toLocationWithValueMealInfo

/**
 * Each call forwards to remoteDataSource and maps the response to a domain type through map with a
 * mapper2 function.
 */
class CompanyRepositoryImpl(
    private val remoteDataSource: RemoteDataSource
) : EmployerApi {
    /**
     * Saving a location here calls registerCompany, so each successful call yields a
     * CompanyRegistrationDomain.
     */
    override fun saveLocation(
        name: String,
        googlePlaceId: String,
        lat: Double,
        lon: Double
    ): Single<CompanyRegistrationDomain> =
        remoteDataSource.registerCompany(name, googlePlaceId, lat, lon).map { it.toCompanyRegistration() }

    /**
     * The Completable is returned as is because there is no result to map. Either contact field
     * may be null and is forwarded as given.
     */
    override fun referEmployer(
        companyName: String,
        hrEmail: String?,
        hrPhoneNumber: String?
    ): Completable = remoteDataSource.referEmployer(companyName, hrEmail, hrPhoneNumber)


    /**
     * Reads status through getCampaignStatus and uses the same mapper that verifyCampaign uses.
     */
    override fun getCampaign(campaignId: String): Single<CampaignActivationState> = remoteDataSource.getCampaignStatus(campaignId).map { it.toCampaignActivationState() }

    /**
     * All three lookup arguments are nullable and are forwarded as given, so this layer needs none
     * of them.
     */
    override fun checkIsLocationServeValueMeal(lat: Double?, lon: Double?, areaUUID: String?): Single<LocationWithValueMealInfoDomain> =
   remoteDataSource.checkIsLocationServeValueMeal(lat, lon, areaUUID).map { it.toLocationWithValueMealInfo() }

    /**
     * The pass code goes to registerInCampaign rather than getCampaignStatus, though both results
     * map to CampaignActivationState.
     */
    override fun verifyCampaign(
        campaignId: String,
        passCode: String
    ): Single<CampaignActivationState> = remoteDataSource.registerInCampaign(campaignId, passCode).map { it.toCampaignActivationState() }

}
