/*
 * Implements UserAddressRemoteSource by passing each call directly to ProfileService and returning
 * its Single.
 */
package app.useraddress

import app.config.source.ProfileService
import com.prinelio.datasource.local.model.UserAddress
import com.prinelio.datasource.remote.model.others.UserAddressRequest
import io.reactivex.Single

class UserAddressApiSource constructor(private val api: ProfileService) : UserAddressRemoteSource {
    override fun createUserAddress(payload: UserAddressRequest) = api.addAddress(payload)

    override fun updateUserAddress(
        addressUUID: String,
        userAddress: UserAddressRequest
    ): Single<UserAddress> = api.updateAddress(addressUUID, userAddress)

    /**
     * The zone name comes from the service's getZonePolygon call and is returned as is.
     */
    override fun getZoneName(zoneUUID: String): Single<String> = api.getZonePolygon(zoneUUID)
}
