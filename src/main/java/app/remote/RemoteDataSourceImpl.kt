/*
 * Implements RemoteDataSource by passing each call straight to ProfileService and returning its
 * Single unchanged, with no mapping, scheduling or error handling added here.
 */
package app.remote

import com.prinelio.app.models.LookupsResponse
import com.prinelio.datasource.remote.model.others.LookupsRequestBody
import com.prinelio.datasource.remote.model.user.UserProfileResponse
import app.config.source.ProfileService
import io.reactivex.Single

class RemoteDataSourceImpl(
    private val api: ProfileService
) :
    RemoteDataSource {
    override fun fetchLookups(requestBody: LookupsRequestBody): Single<LookupsResponse> =
        api.getLookups(requestBody)

    override fun fetchUserProfile(): Single<UserProfileResponse> =
        api.getProfile()
}
