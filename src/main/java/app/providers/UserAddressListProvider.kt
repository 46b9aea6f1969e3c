/*
 * Lists the user's addresses from the user data source, using getSortedAddresses when area/zone
 * browsing is enabled and getAddresses otherwise; maxCountToShow is passed through and defaults to
 * null.
 */
package app.providers

import app.di5.DataSources
import com.prinelio.datasource.local.model.UserAddress
import io.reactivex.Single

class UserAddressListProvider(private val userRepository: DataSources) {

    fun getUserAddresses(
        isAreaZoneBrowsingEnabled: Boolean,
        maxCountToShow: Int? = null
    ): Single<List<UserAddress>> {
        return if (isAreaZoneBrowsingEnabled) {
            userRepository.getSortedAddresses(maxCountToShow)
        } else {
            userRepository.getAddresses(maxCountToShow)
        }
    }

}
