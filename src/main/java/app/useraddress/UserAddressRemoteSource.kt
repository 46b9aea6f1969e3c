package app.useraddress

import com.prinelio.datasource.local.model.UserAddress
import com.prinelio.datasource.remote.model.others.UserAddressRequest
import io.reactivex.Single

/**
 * Address calls to the backend; each returns a Single wrapping the result.
 */
interface UserAddressRemoteSource {
    fun createUserAddress(payload: UserAddressRequest): Single<UserAddress>

    /**
     * The address to change is picked by addressUUID, not by the payload.
     */
    fun updateUserAddress(
        addressUUID: String,
        userAddress: UserAddressRequest
    ): Single<UserAddress>

    fun getZoneName(zoneUUID: String): Single<String>
}
