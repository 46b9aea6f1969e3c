/*
 * Forwards every address operation straight to the injected remote source, adding no caching,
 * mapping or error handling.
 */
package address

import com.prinelio.datasource.local.model.UserAddress
import com.prinelio.datasource.remote.model.others.UserAddressRequest
import io.reactivex.Single
import app.useraddress.UserAddressRemoteSource

class AddressRepositoryImpl(private val remoteDataSource : UserAddressRemoteSource) : AddressRepository{
    /**
     * Each Single is returned exactly as the remote source built it, so subscription and threading
     * stay with the caller.
     */
    override fun createUserAddress(payload: UserAddressRequest): Single<UserAddress> = remoteDataSource.createUserAddress(payload)

    override fun updateUserAddress(
        addressUUID: String,
        userAddress: UserAddressRequest
    ): Single<UserAddress> = remoteDataSource.updateUserAddress(addressUUID, userAddress)

    override fun getZoneName(zoneUUID: String): Single<String> = remoteDataSource.getZoneName(zoneUUID)
}
