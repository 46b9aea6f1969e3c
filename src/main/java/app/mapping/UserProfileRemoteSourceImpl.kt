/*
 * Implements UserProfileRemoteSource by handing each call straight to a ProfileRemoteDataSource
 * and returning its Single unchanged, with no mapping or error handling here.
 */
package app.mapping

import app.remote2.ProfileRemoteDataSource
import com.prinelio.datasource.remote.model.user.UserProfileData
import okhttp3.MultipartBody

class UserProfileRemoteSourceImpl constructor(private val remoteDataSource: ProfileRemoteDataSource) : UserProfileRemoteSource {

    override fun uploadPhoto(filePart: MultipartBody.Part) = remoteDataSource.uploadPhoto(filePart)

    override fun updateProfile(payload: UserProfileData) = remoteDataSource.updateProfile(payload)

}
