/*
 * Declares the restaurant and item search calls, each returning a stream of a
 * RestaurantResponse-wrapped payload, plus an eligibility lookup for one restaurant. Five of the
 * restaurant searches take the same filter set of area, city, coordinates, open-now, category,
 * mood, features, sort and paging, all passed as nullable values except cityUUID. The tag, query
 * and item searches instead take a smaller set with required paging.
 */
package app.restaurant.remote

import com.prinelio.app.layers.entities.delivery.CvmIneligibleResponse
import com.prinelio.app.models.RestaurantSearchResponse
import com.prinelio.app.models.RestaurantSearchV2Response
import com.prinelio.datasource.remote.model.others.RestaurantResponse
import com.prinelio.datasource.remote.model.others.SearchItemsResponse
import io.reactivex.Observable
import io.reactivex.Single

/**
 * Search calls return Observable wrapping RestaurantResponse; only getCvmEligibility returns Single.
 * Category and sort are never nullable.
 */
interface RestaurantSearchApi {

    /**
     * Every argument except cityUUID may be null, including paging, unlike searchItems and
     * searchRestaurantsByQuery.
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
    ): Observable<RestaurantResponse<RestaurantSearchResponse>>

    fun searchRestaurantsV2(
        query: String, cityUUID: String, area: String
    ): Observable<RestaurantResponse<RestaurantSearchV2Response>>

    /**
     * Takes the same arguments as searchRestaurants but with compact placed after sort, so
     * positional callers must follow this order.
     */
    fun searchRestaurantsCompact(
        areaID: String?,
        cityUUID: String,
        lat: Double?,
        lon: Double?,
        openNow: Boolean?,
        category: String?,
        mood: String?,
        features: Array<String>?,
        sort: String?,
        compact: Boolean?,
        pageSize: Int?,
        page: Int?,
    ): Observable<RestaurantResponse<RestaurantSearchResponse>>

    fun searchRestaurantsNearby(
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
    ): Observable<RestaurantResponse<RestaurantSearchResponse>>

    fun searchRestaurantsFiltered(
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
    ): Observable<RestaurantResponse<RestaurantSearchResponse>>

    /**
     * orderingEnabled and compact are Int here rather than Boolean, and areaID, page and pageSize
     * are required while zoneID may be null.
     */
    fun searchRestaurantsByTag(
        tag: String?,
        orderingEnabled: Int,
        promosEnabled: Boolean?,
        compact: Int,
        onlinePayment: Boolean?,
        quickDelivery: Boolean?,
        openNow: Boolean?,
        sort: String?,
        areaID: String,
        zoneID: String?,
        page: Int,
        pageSize: Int,
    ): Observable<RestaurantResponse<RestaurantSearchResponse>>

    /**
     * Returns SearchItemsResponse rather than a restaurant list, scoped by zoneUUID with required
     * paging.
     */
    fun searchItems(
        query: String,
        zoneUUID: String,
        page: Int,
        pageSize: Int,
    ): Observable<RestaurantResponse<SearchItemsResponse>>

    /**
     * Takes areaUUID and has no compact flag; otherwise it matches the shared filter set.
     */
    fun searchRestaurantsByArea(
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
    ): Observable<RestaurantResponse<RestaurantSearchResponse>>

    /**
     * Here areaUUID is required and cityUUID optional, the reverse of the filter searches.
     */
    fun searchRestaurantsByQuery(
        query: String,
        page: Int,
        pageSize: Int,
        areaUUID: String,
        cityUUID: String?,
    ): Observable<RestaurantResponse<RestaurantSearchResponse>>

    fun getCvmEligibility(
        restaurantUUID: String,
    ): Single<CvmIneligibleResponse>
}
