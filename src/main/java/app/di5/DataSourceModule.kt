/*
 * Builds the user data layer by hand. It makes a local UserRepositoryImpl and a remote
 * RemoteDataSourceImpl over ProfileService, then joins them into one DataSources. Create both
 * sources before calling createRepository.
 */
package app.di5

import app.config.source.ProfileService
import app.remote.RemoteDataSource
import app.remote.RemoteDataSourceImpl
import app.user.addresses.UserRepository
import app.user.addresses.UserRepositoryImpl

class DataSourceModule {

    fun createLocalDataSource(): UserRepository = UserRepositoryImpl()

    fun createRemoteDataSource(api: ProfileService): RemoteDataSource = RemoteDataSourceImpl(api)

    fun createRepository(
        localDataSource: UserRepository,
        remoteDataSource: RemoteDataSource
    ): DataSources {
        // The merged repository only holds the two sources it is given.
        return RepositoryImpl(localDataSource, remoteDataSource)
    }

}
