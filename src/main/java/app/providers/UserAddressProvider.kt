/*
 * Looks up one user address by UUID in the user data source and returns a nullable result
 * synchronously.
 */
package app.providers

import app.di5.DataSources
import com.prinelio.datasource.local.model.UserAddress

class UserAddressProvider(private val userRepository: DataSources) {

    fun getUserAddress(selectedAddressUUID: String): UserAddress? =
        userRepository.getAddressByUuid(selectedAddressUUID)

}
