/*
 * Implements the combined repository by pure delegation: getRestaurant is answered by the local
 * source given at construction, and every search and the eligibility check go to the remote source
 * with their arguments unchanged and in the same order. The class adds no caching, retry, mapping
 * or error handling, so values, nulls and errors pass straight between caller and source. Both
 * sources are fixed at construction and never replaced.
 */
package restaurant.data

import com.prinelio.app.layers.entities.delivery.CvmIneligibleResponse
import com.prinelio.app.models.RestaurantSearchResponse
import com.prinelio.app.models.RestaurantSearchV2Response
import com.prinelio.datasource.remote.model.others.RestaurantResponse
import com.prinelio.datasource.remote.model.others.SearchItemsResponse
import com.prinelio.datasource.remote.model.restaurant.Restaurant
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import app.restaurant.RestaurantSource
import app.restaurant.remote.RestaurantSearchApi

/**
 * Repository that reads the current restaurant from the local source and delegates searches to the remote source.
 */

class RestaurantRepositoryImpl(private val localDataSource: RestaurantSource, private val remoteDataSource: RestaurantSearchApi) : RestaurantRepository {


    /**
     * Arguments go by position, so their order here must match the remote signature; nulls are
     * passed on for the remote source to handle.
     */
    override fun searchRestaurants(areaID: String?, cityUUID: String, lat: Double?, lon: Double?, compact: Boolean?, openNow: Boolean?, category: String?, mood: String?, features: Array<String>?, sort: String?, pageSize: Int?, page: Int?): Observable<RestaurantResponse<RestaurantSearchResponse>> {
        return remoteDataSource.searchRestaurants(areaID, cityUUID, lat, lon, compact, openNow, category, mood, features, sort, pageSize, page)
    }

    override fun searchRestaurantsV2(query: String, cityUUID: String, areaUUID: String): Observable<RestaurantResponse<RestaurantSearchV2Response>> {
        return remoteDataSource.searchRestaurantsV2(query, cityUUID, areaUUID)
    }

    /**
     * Unlike searchRestaurants, compact comes after sort in this list; swapping the two Boolean?
     * arguments would still compile but send the wrong values.
     */
    override fun searchRestaurantsCompact(areaID: String?, cityUUID: String, lat: Double?, lon: Double?, openNow: Boolean?, category: String?, mood: String?, features: Array<String>?, sort: String?, compact: Boolean?, pageSize: Int?, page: Int?): Observable<RestaurantResponse<RestaurantSearchResponse>> {
        return remoteDataSource.searchRestaurantsCompact(areaID, cityUUID, lat, lon, openNow, category, mood, features, sort, compact, pageSize, page)
    }

    /**
     * The Maybe here is the RxJava 3 type, unlike the RxJava 2 Observable and Single used by the
     * other methods, and it comes from the local source only.
     */
    override fun getRestaurant(): Maybe<Restaurant> = localDataSource.getRestaurant()

    /**
     * Here compact and orderingEnabled are Int rather than Boolean, areaID is required, and page
     * precedes pageSize, as in searchItems and searchRestaurantsByQuery but not in
     * searchRestaurants.
     */
    override fun searchRestaurantsByTag(tag: String?, orderingEnabled: Int, promosEnabled: Boolean?, compact: Int, onlinePayment: Boolean?, quickDelivery: Boolean?, openNow: Boolean?, sort: String?, areaID: String, zoneID: String?, page: Int, pageSize: Int): Observable<RestaurantResponse<RestaurantSearchResponse>> {
        return remoteDataSource.searchRestaurantsByTag(tag, orderingEnabled, promosEnabled, compact, onlinePayment, quickDelivery, openNow, sort, areaID, zoneID, page, pageSize)
    }

    /**
     * Item search is scoped by zone rather than by area or city.
     */
    override fun searchItems(query: String, zoneUUID: String, page: Int, pageSize: Int): Observable<RestaurantResponse<SearchItemsResponse>> {
        return remoteDataSource.searchItems(query, zoneUUID, page, pageSize)
    }

    /**
     * Same filters as searchRestaurants minus compact, with the area passed as areaUUID.
     */
    override fun searchRestaurantsByArea(areaUUID: String?, cityUUID: String, lat: Double?, lon: Double?, openNow: Boolean?, category: String?, mood: String?, features: Array<String>?, sort: String?, pageSize: Int?, page: Int?): Observable<RestaurantResponse<RestaurantSearchResponse>> {
        return remoteDataSource.searchRestaurantsByArea(areaUUID, cityUUID, lat, lon, openNow, category, mood, features, sort, pageSize, page)
    }

    /**
     * Returns Single rather than the Observable that the search calls return.
     */
    override fun getCvmEligibility(restaurantUUID: String): Single<CvmIneligibleResponse> {
        return remoteDataSource.getCvmEligibility(restaurantUUID)
    }

    /**
     * Only cityUUID may be null here; query and areaUUID must be given.
     */
    override fun searchRestaurantsByQuery(query: String, page: Int, pageSize: Int, areaUUID: String, cityUUID: String?): Observable<RestaurantResponse<RestaurantSearchResponse>> {
        return remoteDataSource.searchRestaurantsByQuery(query, page, pageSize, areaUUID, cityUUID)
    }

    /**
     * Takes the same parameters in the same order as searchRestaurants.
     */
    override fun searchRestaurantsNearby(areaID: String?, cityUUID: String, lat: Double?, lon: Double?, compact: Boolean?, openNow: Boolean?, category: String?, mood: String?, features: Array<String>?, sort: String?, pageSize: Int?, page: Int?): Observable<RestaurantResponse<RestaurantSearchResponse>> {
        return remoteDataSource.searchRestaurantsNearby(areaID, cityUUID, lat, lon, compact, openNow, category, mood, features, sort, pageSize, page)
    }

    override fun searchRestaurantsFiltered(areaID: String?, cityUUID: String, lat: Double?, lon: Double?, compact: Boolean?, openNow: Boolean?, category: String?, mood: String?, features: Array<String>?, sort: String?, pageSize: Int?, page: Int?): Observable<RestaurantResponse<RestaurantSearchResponse>> {
        return remoteDataSource.searchRestaurantsFiltered(areaID, cityUUID, lat, lon, compact, openNow, category, mood, features, sort, pageSize, page)
    }
}
