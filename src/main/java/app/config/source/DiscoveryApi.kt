/*
 * Declares the restaurant discovery endpoints as a Retrofit interface, scoped by area and zone and
 * optionally by coordinates. Nullable query arguments are dropped from the URL when null, so a
 * caller narrows a search only by passing values. Paths starting with a slash resolve against the
 * host root, the rest under the base URL.
 */
package app.config.source

import com.prinelio.app.layers.entities.delivery.RankedRestaurantsResponse
import com.prinelio.app.models.AnnouncementsResponse
import com.prinelio.app.models.ItemTagRestaurantsResponse
import com.prinelio.app.models.RestaurantSearchResponse
import com.prinelio.datasource.remote.model.lastorder.LastOrder
import com.prinelio.datasource.remote.model.offers.Offers
import com.prinelio.datasource.remote.model.order.OrderDetails
import com.prinelio.datasource.remote.model.others.FirstOrderPromo
import com.prinelio.datasource.remote.model.others.FolderResponse
import com.prinelio.datasource.remote.model.others.HighlightedTag
import io.reactivex.Single
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.QueryMap

interface DiscoveryApi {

    /**
     * category may be null and is then left out of the query; the other filters are always sent.
     */
    @GET("discovery/delivery/related-restaurants")
    fun getRelatedRestaurants(
        @Query("area") areaID: String,
        @Query("zone") zoneID: String,
        @Query("category") category: String?,
        @Query("restaurant") restaurant: String,
        @Query("page") page: Int,
        @Query("pageSize") pageSize: Int
    ): Single<Response<RestaurantSearchResponse>>

    /**
     * Each null filter is omitted from the URL, and orderingEnabled and compact go out as
     * integers, not booleans. includeDiscount has a default but sits before required parameters,
     * so Kotlin callers must name the later arguments to rely on it.
     */
    @GET("discovery/delivery/search")
    fun searchRestaurants(
        @Query("category") tag: String?,
        @Query("orderingEnabled") orderingEnabled: Int,
        @Query("promoEnabled") promosEnabled: Boolean?,
        @Query("compact") compact: Int,
        @Query("onlinePayment") onlinePayment: Boolean?,
        @Query("quickDelivery") quickDelivery: Boolean?,
        @Query("openNow") openNow: Boolean?,
        @Query("sort") sort: String?,
        @Query("area") areaID: String?,
        @Query("zone") zoneID: String?,
        @Query("page") page: Int,
        @Query("pageSize") pageSize: Int,
        @Query("includeDiscount") discount: Boolean? = true,
        @Query("fleetEnabled") fleetEnabled: Boolean?,
        @Query("rankingVariant") rankingVariant: String?,
        @Query("lat") lat: Double?,
        @Query("lon") lon: Double?
    ): Single<Response<RestaurantSearchResponse>>

    /**
     * The leading slash makes this resolve at the host root, skipping any path in the base URL.
     */
    @GET("/2.0/discovery/delivery/highlighted-tag")
    fun getHighlightedTag(
        @Query("area") areaUUID: String,
        @Query("zone") zoneUUID: String,
        @Query("lat") lat: Double?,
        @Query("lon") lon: Double?,
        @Query("tagUUID") tagUUID: String
    ): Single<HighlightedTag>

    @GET("order/last-active")
    fun getLastActiveOrder(): Single<OrderDetails>

    @GET("discovery/delivery/announcements")
    fun getAnnouncements(
        @Query("area") areaUUID: String,
        @Query("zone") zoneUUID: String
    ): Single<AnnouncementsResponse>

    /**
     * A null size leaves the parameter out of the query.
     */
    @GET("discovery/delivery/categories")
    fun getCategories(
        @Query("area") areaUUID: String,
        @Query("size") size: Long?
    ): Single<List<ItemTagRestaurantsResponse>>

    /**
     * Entries of queryMap are appended beside the fixed parameters; page and pageSize default to 1
     * and 10, giving page=1&pageSize=10 when omitted.
     */
    @GET("discovery/delivery/dynamic-sections")
    fun getCalviTix(
        @Query("area") areaUUID: String,
        @Query("zone") zoneID: String,
        @Query("lat") lat: Double?,
        @Query("lon") lon: Double?,
        @QueryMap queryMap: Map<String, String>,
        @Query("page") page: Int = 1,
        @Query("pageSize") pageSize: Int = 10
    ): Single<RankedRestaurantsResponse>

    /**
     * Uses areaUUID and zoneUUID as query names, unlike the area and zone used elsewhere; a null
     * zone is omitted.
     */
    @GET("discovery/delivery/filters-folders")
    fun getFilterFolders(
        @Query("areaUUID") areaID: String,
        @Query("zoneUUID") zoneID: String?
    ): Single<List<FolderResponse>>

    /**
     * lat and lon default to null and are then omitted, and includeDiscount defaults to true;
     * rankingVariant has no default and follows them, so callers skipping the defaults must pass
     * it by name.
     */
    @GET("discovery/delivery/offers")
    fun getOffers(
        @Query("area") areaUUID: String,
        @Query("zone") zoneUUID: String,
        @Query("includeClosedRestaurants") includeClosedRestaurants: Boolean,
        @Query("lat") lat: Double? = null,
        @Query("lon") lon: Double? = null,
        @Query("includeDiscount") discount: Boolean = true,
        @Query("rankingVariant") rankingVariant: String?
    ): Single<Offers>

    @GET("discovery/delivery/promo")
    fun getFirstOrderPromo(
        @Query("areaUUID") areaUUID: String,
        @Query("numberOfOrders") numberOfOrders: Int,
        @Query("isReferred") isReferred: Boolean
    ): Single<FirstOrderPromo>

    @GET("discovery/delivery/get-all-offers")
    fun getAllOffers(
        @Query("includeDiscount") includeDiscount: Boolean,
        @Query("area") areaID: String,
        @Query("zone") zoneID: String,
        @Query("includeClosedRestaurants") includeClosedRestaurants: Boolean,
        @Query("lat") lat: Double?,
        @Query("lon") lon: Double?,
        @Query("rankingVariant") rankingVariant: String?
    ): Single<Response<RestaurantSearchResponse>>

    /**
     * Same endpoint as searchRestaurants, but filters come as free-form map entries; a key also
     * passed as a fixed parameter appears twice in the URL.
     */
    @GET("discovery/delivery/search")
    fun searchRestaurantsWithQuery(
        @QueryMap map: Map<String, String>,
        @Query("area") areaID: String,
        @Query("zone") zoneID: String?,
        @Query("lat") lat: Double?,
        @Query("lon") lon: Double?,
        @Query("page") page: Int,
        @Query("pageSize") pageSize: Int
    ): Single<Response<RestaurantSearchResponse>>



    /**
     * Root-relative like getHighlightedTag; a null restaurantUUID drops that filter from the
     * query.
     */
    @GET("/api/order-svc/2.0/my-last-orders")
    fun getLastOrders(
        @Query("restaurantUUID") restaurantUUID: String?
    ): Single<List<LastOrder>>

}
