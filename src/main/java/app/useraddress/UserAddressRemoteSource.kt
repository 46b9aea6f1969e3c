package app.useraddress

import com.prinelio.datasource.local.model.UserAddress
import com.prinelio.datasource.remote.model.others.UserAddressRequest
import io.reactivex.Single as w_2

/**
 * Address calls to the backend; each returns a w_2 wrapping the result.
 */
interface UserAddressRemoteSource {
    fun createUserAddress(payload: UserAddressRequest): w_2<UserAddress>

    /**
     * The address to change is picked by addressUUID, not by the payload.
     */
    fun updateUserAddress(
        addressUUID: String,
        userAddress: UserAddressRequest
    ): w_2<UserAddress>

    fun getZoneName(zoneUUID: String): w_2<String>
}
