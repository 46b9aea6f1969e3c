/*
 * Contract for reading the current user's locally held data: user info, guest flag, addresses,
 * default phone, zone, area and recent locations, plus building a profile from a `UserInfo`. Most
 * results are RxJava types chosen per call, while `getAddressByUuid` and `getUserPhone` return
 * plain values directly.
 */
package app.user.addresses

import com.prinelio.app.layers.presentation.features.delivery.UserData2
import com.prinelio.datasource.local.model.Area
import com.prinelio.datasource.local.model.RecentLocation
import com.prinelio.datasource.local.model.UserAddress
import com.prinelio.datasource.local.model.UserInfo
import com.prinelio.datasource.local.model.Zone
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single

interface UserRepository {
    fun getUserInfo(): Observable<UserInfo>

    fun isGuest(): Single<Boolean>

    fun fetchUserInfo(): Single<UserInfo>

    /**
     * Same idea as `getAddresses`, but the implementation de-duplicates and sorts by uuid instead
     * of filtering by location.
     */
    fun getSortedAddresses(maxCountToShow: Int?): Single<List<UserAddress>>

    fun getDefaultPhoneNumber(): Observable<String>

    /**
     * Synchronous lookup that yields null when no stored address matches.
     */
    fun getAddressByUuid(addressUUID: String): UserAddress?

    fun getUserPhone(): String

    fun getAddresses(maxCountToShow: Int?): Single<List<UserAddress>>

    /**
     * Completes empty instead of emitting when no current zone is stored.
     */
    fun getCurrentZone(): Maybe<Zone>

    fun isEligibleForFirstOrderPromo(): Observable<Boolean>

    fun observeArea(): Observable<Area>

    fun observeDeliveryInfo(): Observable<UserData2>

    fun getRecentLocations(): Single<List<RecentLocation>>

    fun getRecentLocationsWithPin(): Single<List<RecentLocation>>

    fun buildUserProfile(userInfo: UserInfo): Completable

    fun observeZone(): Observable<Zone>
}
