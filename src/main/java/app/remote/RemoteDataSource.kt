/*
 * Declares the two remote reads, lookups and the user profile, each returned as a single-result
 * RxJava Single.
 */
package app.remote

import com.prinelio.app.models.LookupsResponse
import com.prinelio.datasource.remote.model.others.LookupsRequestBody
import com.prinelio.datasource.remote.model.user.UserProfileResponse
import io.reactivex.Single

interface RemoteDataSource {
    fun fetchLookups(requestBody: LookupsRequestBody): Single<LookupsResponse>

    fun fetchUserProfile(): Single<UserProfileResponse>
}
