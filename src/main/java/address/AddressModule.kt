/*
 * Builds the address data chain by hand: provideRemoteDataSource wraps the profile service in a
 * remote source, and provideRepository takes that source to build the repository.
 */
package address

import app.config.source.ProfileService
import app.useraddress.UserAddressApiSource
import app.useraddress.UserAddressRemoteSource

class AddressModule {

    fun provideRemoteDataSource(
        api : ProfileService
    ) : UserAddressRemoteSource {
        return UserAddressApiSource(api)
    }

    fun provideRepository(
        remoteDataSource: UserAddressRemoteSource
    ) : AddressRepository {
        return AddressRepositoryImpl(remoteDataSource)
    }
}
