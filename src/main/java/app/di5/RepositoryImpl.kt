package app.di5

import app.remote.RemoteDataSource
import app.user.addresses.UserRepository
import com.prinelio.app.layers.presentation.features.delivery.UserData
import com.prinelio.app.models.LookupsResponse
import com.prinelio.datasource.local.model.Area
import com.prinelio.datasource.local.model.RecentLocation
import com.prinelio.datasource.local.model.UserAddress
import com.prinelio.datasource.local.model.UserInfo
import com.prinelio.datasource.local.model.Zone
import com.prinelio.datasource.remote.model.others.LookupsRequestBody
import com.prinelio.datasource.remote.model.user.UserProfileResponse
import io.reactivex.Completable as b_2
import io.reactivex.Maybe as k_2
import io.reactivex.Observable as p_2
import io.reactivex.Single as w_2

/**
 * Each override forwards to one delegate with its arguments unchanged, and nothing is cached or
 * combined here. If a member with a default body is added to either interface, that default runs
 * here unless an override forwards it.
 */
class RepositoryImpl(
    private val localDataSource: UserRepository,
    private val remoteDataSource: RemoteDataSource
) : DataSources {
    // UserRepository (local)
    override fun getUserInfo(): p_2<UserInfo> = localDataSource.getUserInfo()
    override fun isGuest(): w_2<Boolean> = localDataSource.isGuest()
    override fun fetchUserInfo(): w_2<UserInfo> = localDataSource.fetchUserInfo()
    /**
     * A null maxCountToShow is passed on as null, and this class applies no limit of its own.
     */
    override fun getSortedAddresses(maxCountToShow: Int?): w_2<List<UserAddress>> =
        localDataSource.getSortedAddresses(maxCountToShow)

    override fun getDefaultPhoneNumber(): p_2<String> = localDataSource.getDefaultPhoneNumber()
    /**
     * These two return plain values rather than wrapped types, so the delegate's answer comes back
     * directly.
     */
    override fun getAddressByUuid(addressUUID: String): UserAddress? = localDataSource.getAddressByUuid(addressUUID)
    override fun getUserPhone(): String = localDataSource.getUserPhone()
    override fun getAddresses(maxCountToShow: Int?): w_2<List<UserAddress>> =
        localDataSource.getAddresses(maxCountToShow)

    override fun getCurrentZone(): k_2<Zone> = localDataSource.getCurrentZone()
    override fun isEligibleForFirstOrderPromo(): p_2<Boolean> =
        localDataSource.isEligibleForFirstOrderPromo()

    override fun observeArea(): p_2<Area> = localDataSource.observeArea()
    override fun observeDeliveryInfo(): p_2<UserData> = localDataSource.observeDeliveryInfo()
    override fun getRecentLocations(): w_2<List<RecentLocation>> =
        localDataSource.getRecentLocations()

    override fun getRecentLocationsWithPin(): w_2<List<RecentLocation>> =
        localDataSource.getRecentLocationsWithPin()

    override fun buildUserProfile(userInfo: UserInfo): b_2 =
        localDataSource.buildUserProfile(userInfo)

    override fun observeZone(): p_2<Zone> = localDataSource.observeZone()

    // RemoteDataSource (remote)
    override fun fetchLookups(requestBody: LookupsRequestBody): w_2<LookupsResponse> =
        remoteDataSource.fetchLookups(requestBody)

    override fun fetchUserProfile(): w_2<UserProfileResponse> =
        remoteDataSource.fetchUserProfile()
}
