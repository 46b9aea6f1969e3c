package app.user.addresses

import com.prinelio.app.layers.presentation.features.delivery.UserData2
import com.prinelio.datasource.local.model.Area
import com.prinelio.datasource.local.model.RecentLocation
import com.prinelio.datasource.local.model.UserAddress
import com.prinelio.datasource.local.model.UserInfo
import com.prinelio.datasource.local.model.Zone
import io.reactivex.Completable as b_2
import io.reactivex.Maybe as k_2
import io.reactivex.Observable as p_2
import io.reactivex.Single as w_2

interface UserRepository {
    fun getUserInfo(): p_2<UserInfo>

    fun isGuest(): w_2<Boolean>

    fun fetchUserInfo(): w_2<UserInfo>

    /**
     * Unlike getAddresses, this drops addresses that share a uuid before maxCountToShow is
     * applied.
     */
    fun getSortedAddresses(maxCountToShow: Int?): w_2<List<UserAddress>>

    fun getDefaultPhoneNumber(): p_2<String>

    /**
     * Returns null when no stored address matches the given value.
     */
    fun getAddressByUuid(addressUUID: String): UserAddress?

    fun getUserPhone(): String

    /**
     * Keeps only addresses that have a location, then applies maxCountToShow to that filtered
     * list.
     */
    fun getAddresses(maxCountToShow: Int?): w_2<List<UserAddress>>

    fun getCurrentZone(): k_2<Zone>

    fun isEligibleForFirstOrderPromo(): p_2<Boolean>

    fun observeArea(): p_2<Area>

    fun observeDeliveryInfo(): p_2<UserData2>

    fun getRecentLocations(): w_2<List<RecentLocation>>

    fun getRecentLocationsWithPin(): w_2<List<RecentLocation>>

    fun buildUserProfile(userInfo: UserInfo): b_2

    fun observeZone(): p_2<Zone>
}
