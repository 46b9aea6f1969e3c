package app.mapping

import app.remote2.ProfileRemoteDataSource
import com.prinelio.datasource.remote.model.user.UserProfileData
import fx.y_2

/**
 * Adds no logic: both calls pass straight through to remoteDataSource.
 */
class UserProfileRemoteSourceImpl constructor(private val remoteDataSource: ProfileRemoteDataSource) : UserProfileRemoteSource {

    override fun uploadPhoto(filePart: y_2.c_2) = remoteDataSource.uploadPhoto(filePart)

    override fun updateProfile(payload: UserProfileData) = remoteDataSource.updateProfile(payload)

}
