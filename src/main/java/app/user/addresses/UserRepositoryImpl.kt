/*
 * Serves the user repository contract by reading from `LocalDataStore` and wrapping results in
 * RxJava types. Most reads go through `fromCallable` or `defer`, so the store is queried on each
 * subscription. `getDefaultPhoneNumber`, `getRecentLocations` and `getRecentLocationsWithPin`
 * instead query at call time. Observing methods map each `UserInfo` emission into zone or delivery
 * data.
 */
package app.user.addresses

import app.model.LocalDataStore
import com.prinelio.app.layers.presentation.features.delivery.UserData2
import com.prinelio.datasource.local.model.Area
import com.prinelio.datasource.local.model.ModelSaveMapper
import com.prinelio.datasource.local.model.RecentLocation
import com.prinelio.datasource.local.model.UserAddress
import com.prinelio.datasource.local.model.UserInfo
import com.prinelio.datasource.local.model.Zone
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import userdata.UserDataHelper

class UserRepositoryImpl : UserRepository {

    private fun loadIsGuest(): Boolean {
        val userInfo: UserInfo = LocalDataStore.getUserInfo()
        return userInfo.isGuest
    }

    /**
     * A getter, so every access builds a new `Single`, and each subscription re-reads the guest
     * flag from the store.
     */
    private val guestFlag: Single<Boolean>
        get() = Single.fromCallable {
            loadIsGuest()
        }

    private fun loadUserInfo(): UserInfo {
        return LocalDataStore.getUserInfo()
    }

    private fun loadAllAddresses(): List<UserAddress> {
        return LocalDataStore.getAllAddresses()
    }

    private fun loadRecentLocation(): List<RecentLocation> {
        return LocalDataStore.getRecentLocations()
    }

    private fun loadRecentLocationsWithPin(): List<RecentLocation> {
        return LocalDataStore.getValidRecentLocations()
    }

    override fun getUserInfo(): Observable<UserInfo> = LocalDataStore.observeUserInfo()

    override fun isGuest(): Single<Boolean> = guestFlag

    override fun fetchUserInfo(): Single<UserInfo> {
        return Single.fromCallable {
            loadUserInfo()
        }
    }

    override fun getSortedAddresses(maxCountToShow: Int?): Single<List<UserAddress>> {
        return Single.fromCallable {
            limitSortedAddresses(maxCountToShow)
        }
    }

    /**
     * Reads the default address eagerly when called, not on subscribe. It emits an empty string
     * when no default address exists, so the stream never errors or stays silent for that case.
     */
    override fun getDefaultPhoneNumber(): Observable<String> {
        val defaultAddress = LocalDataStore.getDefaultAddress()
        return if (defaultAddress != null) {
            Observable.just(defaultAddress.phoneNumber)
        } else {
            Observable.just("")
        }
    }

    override fun getAddressByUuid(addressUUID: String): UserAddress? = LocalDataStore.findAddressByName(
        addressUUID
    )

    /**
     * Blocks the calling thread until the user info is read, then returns the info's `uuid` field.
     */
    override fun getUserPhone(): String = fetchUserInfo().blockingGet().uuid

    override fun getAddresses(maxCountToShow: Int?): Single<List<UserAddress>> {
        return Single.fromCallable {
            limitAddresses(maxCountToShow)
        }
    }

    override fun getCurrentZone(): Maybe<Zone> {
        // `defer` runs `loadCurrentZone` per subscription, so each subscriber sees the zone stored
        // at that moment.
        return Maybe.defer { loadCurrentZone() }
    }

    override fun isEligibleForFirstOrderPromo(): Observable<Boolean> =
        UserDataHelper.observeProfileComplete()

    override fun observeArea(): Observable<Area> = LocalDataStore.observeCurrentArea()

    /**
     * Re-maps on every `UserInfo` emission. For guests the wallet balance is fixed at 0.0 and the
     * wallet relation is never dereferenced. Zone, area and city are read from their relation
     * targets each time.
     */
    override fun observeDeliveryInfo(): Observable<UserData2> {
        return LocalDataStore.observeUserInfo().map {
            UserData2(
                uuid = it.uuid,
                zone = it.zone.target,
                area = it.area.target,
                city = it.city.target,
                isGuest = it.isGuest,
                walletBalance = if (it.isGuest) 0.0 else it.wallet.target.balance,
                referredBy = it.referredBy,
                totalOrderCount = it.totalOrderCount,
                rejectedOrderCount = it.rejectedOrderCount,
                canceledOrderCount = it.canceledOrderCount,
                numberOfSuccessOrders = it.deliveredOrderCount,
                email = it.email,
                name = it.name,
                segments = it.segments
            )
        }
    }

    override fun getRecentLocations(): Single<List<RecentLocation>> {
        // `Single.just` evaluates the load immediately, so every later subscriber gets the same
        // list captured at call time.
        return Single.just(loadRecentLocation())
    }

    override fun getRecentLocationsWithPin(): Single<List<RecentLocation>> {
        // Also evaluated at call time; the list comes from the store's valid recent locations.
        return Single.just(loadRecentLocationsWithPin())
    }

    private fun loadCurrentZone(): Maybe<Zone> {
        val zone = LocalDataStore.getCurrentZone()
        // A null zone from the database is never passed to Maybe.just.
        return if (zone != null) {
            Maybe.just(zone)
        } else {
            Maybe.empty()
        }
    }

    private fun limitSortedAddresses(maxCountToShow: Int?): List<UserAddress> {
        // Addresses pass through `distinctSortedByUuid` before `limit`, so duplicates are removed
        // before the count is applied.
        val sortedAddresses: List<UserAddress> =
            UserAddress.distinctSortedByUuid(loadAllAddresses())
        return UserAddress.run { sortedAddresses.limit(maxCountToShow) }
    }

    private fun limitAddresses(maxCountToShow: Int?): List<UserAddress> {
        // Only addresses kept by `filterWithLocation` count toward the limit.
        var filterAddressesWithLocations: List<UserAddress> =
            UserAddress.filterWithLocation(loadAllAddresses())
        return UserAddress.run { filterAddressesWithLocations.limit(maxCountToShow) }
    }

    override fun buildUserProfile(userInfo: UserInfo): Completable {
        // A new mapper is created per call; the returned `Completable` carries whatever saving
        // `apply` performs.
        val userSaveMapper = ModelSaveMapper()
        return userSaveMapper.apply(userInfo)
    }

    override fun observeZone(): Observable<Zone> {
        // Each user info emission yields its zone relation target.
        return getUserInfo().map { it.zone.target }
    }
}
