/*
 * Gives callers a single DataSources object over two backends. Each local user, address, zone and
 * location call goes straight to the UserRepository. The lookups and profile fetch go to the
 * RemoteDataSource. Nothing is cached or merged here, so each result, error and threading choice
 * comes only from the delegate.
 */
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
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single

/**
 * Both delegates are fixed at construction, and every override calls exactly one of them.
 */
class RepositoryImpl(
    private val localDataSource: UserRepository,
    private val remoteDataSource: RemoteDataSource
) : DataSources {
    // UserRepository (local)
    override fun getUserInfo(): Observable<UserInfo> = localDataSource.getUserInfo()
    /**
     * The streams are returned as they are. Subscribing here subscribes to the local source's
     * stream.
     */
    override fun isGuest(): Single<Boolean> = localDataSource.isGuest()
    override fun fetchUserInfo(): Single<UserInfo> = localDataSource.fetchUserInfo()
    /**
     * maxCountToShow may be null and is passed on unchanged, so any limit or default is up to the
     * local source.
     */
    override fun getSortedAddresses(maxCountToShow: Int?): Single<List<UserAddress>> =
        localDataSource.getSortedAddresses(maxCountToShow)

    override fun getDefaultPhoneNumber(): Observable<String> = localDataSource.getDefaultPhoneNumber()
    /**
     * This call is synchronous, not reactive. It returns null when the local source finds no
     * address for the UUID.
     */
    override fun getAddressByUuid(addressUUID: String): UserAddress? = localDataSource.getAddressByUuid(addressUUID)
    /**
     * This call is synchronous as well. It returns a plain String on the caller's thread.
     */
    override fun getUserPhone(): String = localDataSource.getUserPhone()
    override fun getAddresses(maxCountToShow: Int?): Single<List<UserAddress>> =
        localDataSource.getAddresses(maxCountToShow)

    override fun getCurrentZone(): Maybe<Zone> = localDataSource.getCurrentZone()
    override fun isEligibleForFirstOrderPromo(): Observable<Boolean> =
        localDataSource.isEligibleForFirstOrderPromo()

    override fun observeArea(): Observable<Area> = localDataSource.observeArea()
    override fun observeDeliveryInfo(): Observable<UserData> = localDataSource.observeDeliveryInfo()
    override fun getRecentLocations(): Single<List<RecentLocation>> =
        localDataSource.getRecentLocations()

    override fun getRecentLocationsWithPin(): Single<List<RecentLocation>> =
        localDataSource.getRecentLocationsWithPin()

    /**
     * Completes or fails as the local source's Completable does. Nothing is written here.
     */
    override fun buildUserProfile(userInfo: UserInfo): Completable =
        localDataSource.buildUserProfile(userInfo)

    override fun observeZone(): Observable<Zone> = localDataSource.observeZone()

    // RemoteDataSource (remote)
    override fun fetchLookups(requestBody: LookupsRequestBody): Single<LookupsResponse> =
        remoteDataSource.fetchLookups(requestBody)

    /**
     * This and fetchLookups are the only calls that reach the remote source.
     */
    override fun fetchUserProfile(): Single<UserProfileResponse> =
        remoteDataSource.fetchUserProfile()
}
