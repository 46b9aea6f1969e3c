/*
 * Contract for fetching the user's profile and corporate data from the server, each as a
 * single-value Rx stream.
 */
package app.di4

import com.prinelio.datasource.remote.model.user.UserCorporateDataResponse
import com.prinelio.datasource.remote.model.user.UserProfileResponse
import io.reactivex.Single

interface UserRemoteDataSource {

    fun getUserProfile() : Single<UserProfileResponse>


    fun getUserCorporateData(): Single<UserCorporateDataResponse>
}
