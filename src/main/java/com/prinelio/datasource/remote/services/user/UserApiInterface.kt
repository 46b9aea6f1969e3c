/*
 * Fetches user profile and corporate data. The paths lack a leading slash, so Retrofit appends
 * them to the base URL's path.
 */
package com.prinelio.datasource.remote.services.user

import com.prinelio.datasource.remote.model.user.UserCorporateDataResponse
import com.prinelio.datasource.remote.model.user.UserProfileResponse
import io.reactivex.Single
import retrofit2.http.GET

interface UserApiInterface {
    @GET("profile")
    fun getProfile(): Single<UserProfileResponse>

    @GET("corporate-data")
    fun getUserCorporateData(): Single<UserCorporateDataResponse>

}
