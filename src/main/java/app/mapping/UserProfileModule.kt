/*
 * Builds the profile remote chain by hand: a ProfileService goes into ProfileRemoteDataSourceImpl,
 * and that result feeds UserProfileRemoteSourceImpl.
 */
package app.mapping

import app.config.source.ProfileService
import app.remote2.ProfileRemoteDataSource
import app.remote2.ProfileRemoteDataSourceImpl

class UserProfileModule {
    fun createRemoteDataSource(api: ProfileService): ProfileRemoteDataSource = ProfileRemoteDataSourceImpl(api)

    fun createUserProfileRemoteSource(remoteDataSource: ProfileRemoteDataSource): UserProfileRemoteSource = UserProfileRemoteSourceImpl(remoteDataSource)

}
