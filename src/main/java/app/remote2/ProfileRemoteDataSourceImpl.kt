/*
 * Forwards each call unchanged to the injected ProfileService, so results and errors are exactly
 * those the service returns.
 */
package app.remote2

import app.config.source.ProfileService
import com.prinelio.datasource.remote.model.user.UserProfileData
import okhttp3.MultipartBody

class ProfileRemoteDataSourceImpl(private val api: ProfileService) : ProfileRemoteDataSource {

    override fun uploadPhoto(filePart: MultipartBody.Part) = api.uploadPhoto(filePart)

    override fun updateProfile(payload: UserProfileData) = api.updateProfile(payload)
}
