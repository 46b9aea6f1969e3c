/*
 * Offers seven restaurant queries over two injected repositories. The two dine-out tag methods use
 * the item-tag repository, and the five searches use the restaurant repository. No state is kept
 * between calls, so the methods may be called in any order. Every call returns a new Observable
 * with its own transformer instance, and null filters are passed on as they are.
 */
package domain2

import com.prinelio.app.models.ItemTagRestaurantsResponse
import com.prinelio.app.models.RestaurantSearchResponse
import com.prinelio.datasource.remote.model.others.RestaurantResponse
import app.itemtag.ItemTagRepository
import rx.schedulers.SubscribeObserveTransformer
import io.reactivex.Observable
import restaurant.data.RestaurantRepository

/**
 * Restaurant queries: each method forwards its parameters to a
 * repository call and composes the result with [SubscribeObserveTransformer].
 */
class RestaurantSearchService(
    private val dineOutRepository: ItemTagRepository,
    private val restaurantRepository: RestaurantRepository,
) {

    /**
     * Fetches tag restaurants by calling the repository directly rather than its cached variant;
     * compare getDineOutFeatured. A null areaID or size is passed on unchanged.
     */
    fun getDineOutTags(areaID: String?, cityUUID: String, size: Int?): Observable<List<ItemTagRestaurantsResponse>> =
        dineOutRepository.fetchItemTagRestaurants(areaID, cityUUID, size)
            .compose(SubscribeObserveTransformer())

    /**
     * Unlike the other searches, this one passes compact positionally after sort, as the tenth
     * argument, so searchRestaurantsCompact receives openNow fifth. Swapping the order would hand
     * a Boolean to a different parameter.
     */
    fun searchOpenNow(
        areaID: String?,
        cityUUID: String,
        lat: Double?,
        lon: Double?,
        compact: Boolean?,
        openNow: Boolean?,
        category: String?,
        mood: String?,
        features: Array<String>?,
        sort: String?,
        pageSize: Int?,
        page: Int?,
    ): Observable<RestaurantResponse<RestaurantSearchResponse>> = restaurantRepository.searchRestaurantsCompact(
        areaID,
        cityUUID,
        lat,
        lon,
        openNow,
        category,
        mood,
        features,
        sort,
        compact,
        pageSize,
        page,
    ).compose(SubscribeObserveTransformer())

    /**
     * Has the same parameters as getDineOutTags but reads through fetchItemTagRestaurantsCached,
     * so results may come from the repository's cache.
     */
    fun getDineOutFeatured(areaID: String?, cityUUID: String, size: Int?): Observable<List<ItemTagRestaurantsResponse>> =
        dineOutRepository
            .fetchItemTagRestaurantsCached(areaID, cityUUID, size)
            .compose(SubscribeObserveTransformer())

    /**
     * The repository call takes [compact] after [sort].
     */
    fun searchByTag(
        areaID: String?,
        cityUUID: String,
        lat: Double?,
        lon: Double?,
        compact: Boolean?,
        openNow: Boolean?,
        category: String?,
        mood: String?,
        features: Array<String>?,
        sort: String?,
        pageSize: Int?,
        page: Int?,
    ): Observable<RestaurantResponse<RestaurantSearchResponse>> = restaurantRepository.searchRestaurantsFiltered(
        areaID,
        cityUUID,
        lat,
        lon,
        compact,
        openNow,
        category,
        mood,
        features,
        sort,
        pageSize,
        page,
    ).compose(SubscribeObserveTransformer())

    /**
     * Passes all twelve arguments to searchRestaurants in the order they were received, with
     * compact fifth and pageSize and page last.
     */
    fun searchRestaurants(
        areaID: String?,
        cityUUID: String,
        lat: Double?,
        lon: Double?,
        compact: Boolean?,
        openNow: Boolean?,
        category: String?,
        mood: String?,
        features: Array<String>?,
        sort: String?,
        pageSize: Int?,
        page: Int?,
    ): Observable<RestaurantResponse<RestaurantSearchResponse>> = restaurantRepository.searchRestaurants(
        areaID,
        cityUUID,
        lat,
        lon,
        compact,
        openNow,
        category,
        mood,
        features,
        sort,
        pageSize,
        page,
    ).compose(SubscribeObserveTransformer())

    /**
     * Has no compact parameter and takes an area UUID, so it passes eleven arguments to
     * searchRestaurantsByArea with openNow fifth.
     */
    fun searchByArea(
        areaUUID: String?,
        cityUUID: String,
        lat: Double?,
        lon: Double?,
        openNow: Boolean?,
        category: String?,
        mood: String?,
        features: Array<String>?,
        sort: String?,
        pageSize: Int?,
        page: Int?,
    ): Observable<RestaurantResponse<RestaurantSearchResponse>> = restaurantRepository.searchRestaurantsByArea(
        areaUUID,
        cityUUID,
        lat,
        lon,
        openNow,
        category,
        mood,
        features,
        sort,
        pageSize,
        page,
    ).compose(SubscribeObserveTransformer())

    /**
     * Calls searchRestaurantsNearby with the same twelve-argument order as searchRestaurants. The
     * mood value is only one of those arguments and gets no special handling here.
     */
    fun searchByMood(
        areaID: String?,
        cityUUID: String,
        lat: Double?,
        lon: Double?,
        compact: Boolean?,
        openNow: Boolean?,
        category: String?,
        mood: String?,
        features: Array<String>?,
        sort: String?,
        pageSize: Int?,
        page: Int?,
    ): Observable<RestaurantResponse<RestaurantSearchResponse>> = restaurantRepository.searchRestaurantsNearby(
        areaID,
        cityUUID,
        lat,
        lon,
        compact,
        openNow,
        category,
        mood,
        features,
        sort,
        pageSize,
        page,
    ).compose(SubscribeObserveTransformer())
}
