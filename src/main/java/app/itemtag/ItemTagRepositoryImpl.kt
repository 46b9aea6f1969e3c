/*
 * A thin repository that passes every call straight to the remote source and forwards the
 * arguments unchanged, nulls included. Nothing is cached at this layer. The Cached method maps to
 * fetchRestaurantsByTag, and the other method maps to fetchRestaurants.
 */
package app.itemtag

import app.itemtags.ItemTagRestaurantsSource
import com.prinelio.app.models.ItemTagRestaurantsResponse
import io.reactivex.Observable

class ItemTagRepositoryImpl(
    private val remoteDataSource: ItemTagRestaurantsSource
) : ItemTagRepository {

    /**
     * Despite the name, this only forwards to fetchRestaurantsByTag; any caching has to come from
     * the source.
     */
    override fun fetchItemTagRestaurantsCached(
        areaUUID: String?,
        cityUUID: String?,
        size: Int?,
    ): Observable<List<ItemTagRestaurantsResponse>> =
        remoteDataSource.fetchRestaurantsByTag(areaUUID, cityUUID, size)

    override fun fetchItemTagRestaurants(
        areaUUID: String?,
        cityUUID: String?,
        size: Int?,
    ): Observable<List<ItemTagRestaurantsResponse>> =
        remoteDataSource.fetchRestaurants(areaUUID, cityUUID, size)
}
