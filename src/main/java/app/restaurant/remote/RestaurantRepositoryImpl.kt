/*
 * Adapts three Retrofit service interfaces to RestaurantSearchApi. Each search method calls one
 * service, fails the stream when the HTTP status is not successful, and then maps the raw Response
 * into a RestaurantResponse that pairs the body with the X-Tracking header. The check runs in
 * doOnNext before map, so a failed response raises HttpException and is never wrapped.
 * getCvmEligibility is the one method outside this path: it returns the service Single unchanged.
 * The class keeps no state beyond the injected services.
 */
package app.restaurant.remote

import app.config.source.DineoutService
import app.config.source.RestaurantService
import com.prinelio.app.layers.entities.delivery.CvmIneligibleResponse
import com.prinelio.app.models.RestaurantSearchResponse
import com.prinelio.app.models.RestaurantSearchV2Response
import com.prinelio.datasource.remote.model.others.RestaurantResponse
import com.prinelio.datasource.remote.model.others.SearchItemsResponse
import io.reactivex.Observable
import io.reactivex.Single
import retrofit2.HttpException
import retrofit2.Response

/**
 * api and restaurantApiInterface have the same type, RestaurantService; only getDineoutRestaurants
 * goes through restaurantApiInterface, and every other RestaurantService call goes through api.
 */
class RestaurantRepositoryImpl(
    private val api: RestaurantService,
    private val dineOutApiInterface: DineoutService,
    private val restaurantApiInterface: RestaurantService
) : RestaurantSearchApi {

    override fun searchRestaurants(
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
        page: Int?
    ): Observable<RestaurantResponse<RestaurantSearchResponse>> {
        // The areaID parameter is dropped and null is sent in its place, so this call is scoped
        // only by cityUUID and the optional coordinates. compact is passed fifth, before openNow,
        // matching this service method's parameter order rather than this method's own signature
        // order.
        return dineOutApiInterface.getHiddenRestaurants(
            null,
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
            page
        ).doOnNext { it.throwIfNotSuccessful() }.map { it.wrapResponse() }
    }

    override fun searchRestaurantsV2(
        query: String,
        cityUUID: String,
        area: String
    ): Observable<RestaurantResponse<RestaurantSearchV2Response>> {
        // The tag search on api takes only query, city and area, with no paging parameters.
        return api.searchTags(query, cityUUID, area).doOnNext { it.throwIfNotSuccessful() }.map { it.wrapResponse() }
    }

    override fun searchRestaurantsCompact(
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
        page: Int?
    ): Observable<RestaurantResponse<RestaurantSearchResponse>> {
        // areaID is again replaced by null. Here compact follows sort, because the order matches
        // getNearbyRestaurants rather than the caller's signature.
        return dineOutApiInterface.getNearbyRestaurants(
            null,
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
            page
        ).doOnNext { it.throwIfNotSuccessful() }.map { it.wrapResponse() }
    }

    /**
     * All twelve arguments go through in the declared order; orderingEnabled and compact are Ints
     * for this endpoint, not Booleans as in the other searches.
     */
    override fun searchRestaurantsByTag(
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
        pageSize: Int
    ): Observable<RestaurantResponse<RestaurantSearchResponse>> {
        return api.searchDelivery(
            tag,
            orderingEnabled,
            promosEnabled,
            compact,
            onlinePayment,
            quickDelivery,
            openNow,
            sort,
            areaID,
            zoneID,
            page,
            pageSize
        ).doOnNext { it.throwIfNotSuccessful() }.map { it.wrapResponse() }
    }

    override fun searchItems(
        query: String,
        zoneUUID: String,
        page: Int,
        pageSize: Int
    ): Observable<RestaurantResponse<SearchItemsResponse>> {
        // The same check-then-wrap chain as the restaurant searches, but the body type is
        // SearchItemsResponse.
        return api.searchItems(
            query,
            zoneUUID,
            page,
            pageSize
        ).doOnNext { it.throwIfNotSuccessful() }.map { it.wrapResponse() }
    }

    override fun searchRestaurantsByArea(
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
        page: Int?
    ): Observable<RestaurantResponse<RestaurantSearchResponse>> {
        // The fifth and seventh arguments are fixed at false, and the caller cannot change them.
        // mood and category are passed in a different order from the signature.
        return restaurantApiInterface.getDineoutRestaurants(
            areaUUID,
            cityUUID,
            lat,
            lon,
            false,
            mood,
            false,
            category,
            openNow,
            features,
            sort,
            pageSize,
            page
        ).doOnNext { it.throwIfNotSuccessful() }.map { it.wrapResponse() }
    }

    override fun getCvmEligibility(restaurantUUID: String): Single<CvmIneligibleResponse> {
        // This call has no success check or header wrapping, so failures reach the subscriber in
        // whatever form the service's Single reports them.
        return api.getCvmEligibility(restaurantUUID)
    }

    override fun searchRestaurantsByQuery(
        query: String,
        page: Int,
        pageSize: Int,
        areaUUID: String,
        cityUUID: String?
    ): Observable<RestaurantResponse<RestaurantSearchResponse>> {
        // cityUUID may be null here, while areaUUID is required.
        return api.searchRestaurants(
            query,
            page,
            pageSize,
            areaUUID,
            cityUUID
        ).doOnNext { it.throwIfNotSuccessful() }.map { it.wrapResponse() }
    }

    override fun searchRestaurantsNearby(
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
        page: Int?
    ): Observable<RestaurantResponse<RestaurantSearchResponse>> {
        // Unlike the hidden and nearby variants, areaID is forwarded as given.
        return dineOutApiInterface.getTopRestaurants(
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
            page
        ).doOnNext { it.throwIfNotSuccessful() }.map { it.wrapResponse() }
    }

    override fun searchRestaurantsFiltered(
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
        page: Int?
    ): Observable<RestaurantResponse<RestaurantSearchResponse>> {
        // The argument order is the same as getTopRestaurants, so compact is sent after sort.
        return dineOutApiInterface.getNewRestaurants(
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
            page
        ).doOnNext { it.throwIfNotSuccessful() }.map { it.wrapResponse() }
    }

    private fun <T> Response<T>.wrapResponse(): RestaurantResponse<T> {
        // This relies on throwIfNotSuccessful having run first in the chain, so body() comes from
        // a 2xx response. The cast only tells the compiler to treat body() as T.
        return RestaurantResponse(body() as T, getTrackingHeader())
    }

    private fun <T> Response<T>.getTrackingHeader(): String? {
        // The value is null when the header is absent. OkHttp header lookup ignores case, so
        // "x-tracking" also matches.
        return headers().get("X-Tracking")
    }

    private fun <T> Response<T>.throwIfNotSuccessful() {
        // isSuccessful covers codes 200 to 299. A 404, for example, throws HttpException with this
        // response inside doOnNext, which RxJava turns into onError, so the later map never runs.
        if (!isSuccessful) {
            throw HttpException(this)
        }
    }

}
