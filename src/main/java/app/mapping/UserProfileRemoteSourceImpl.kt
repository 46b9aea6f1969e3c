package app.mapping

import app.remote2.ProfileRemoteDataSource
import com.prinelio.datasource.remote.model.user.UserProfileData
import okhttp3.MultipartBody as y_2

/**
 * Adds no logic: both calls pass straight through to remoteDataSource.
 */
class UserProfileRemoteSourceImpl constructor(private val remoteDataSource: ProfileRemoteDataSource) : UserProfileRemoteSource {

    override fun uploadPhoto(filePart: y_2.Part) = remoteDataSource.uploadPhoto(filePart)

    override fun updateProfile(payload: UserProfileData) = remoteDataSource.updateProfile(payload)

}
