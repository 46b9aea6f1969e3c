/*
 * Implements UserRemoteDataSource by passing each call straight to UserApiInterface, with no
 * caching, mapping or error handling added. The returned Singles are used unchanged, so their
 * threading and failures come from the API.
 */
package app.di4

import com.prinelio.datasource.remote.model.user.UserCorporateDataResponse
import com.prinelio.datasource.remote.model.user.UserProfileResponse
import com.prinelio.datasource.remote.services.user.UserApiInterface
import io.reactivex.Single

class UserRemoteDataSourceImpl (
    private val apiService: UserApiInterface,
) : UserRemoteDataSource {

    override fun getUserProfile(): Single<UserProfileResponse> {
        return  apiService.getProfile()
    }

    override fun getUserCorporateData(): Single<UserCorporateDataResponse> {
        return  apiService.getUserCorporateData()
    }
}
