/*
 * Declares the Retrofit endpoints that load delivery restaurant feeds, categories and quick-browse
 * folders, each as an RxJava Single. Both restaurant searches wrap their body in Response, so a
 * non-2xx reply still succeeds and the caller must check the status.
 */
package app.data.delivery

import com.prinelio.datasource.remote.model.delivery.RestaurantFeedResponse
import com.prinelio.datasource.remote.model.delivery.feedV2.request.FeedQuery
import com.prinelio.datasource.remote.model.delivery.feedV2.response.FeedRestaurantResponse
import com.prinelio.datasource.remote.model.delivery.folder.FoldersResponse
import com.prinelio.datasource.remote.model.tags.ItemTagRestaurantsResponse
import io.reactivex.Single
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface DeliveryApi {

    /**
     * Retrofit leaves out any query parameter passed as null; includeDiscount is sent as true
     * unless the caller overrides it.
     */
    @GET("discovery/delivery/search")
    fun searchRestaurantsByItemTag(
        @Query("category") tag: String,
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
    ): Single<Response<RestaurantFeedResponse>>

    /**
     * The list is not wrapped in Response, so a non-2xx reply fails the Single.
     */
    @GET("discovery/delivery/categories")
    fun fetchCategories(
        @Query("area") areaUUID: String,
        @Query("size") size: Long?
    ): Single<List<ItemTagRestaurantsResponse>>

    /**
     * A leading slash resolves against the host root, ignoring any path in the base URL.
     */
    @GET("/api/steering/feed/v1/quick-browse-folders")
    fun fetchQuickBrowseFolders(): Single<FoldersResponse>

    @POST("/api/steering/feed/v1/search")
    fun searchFeed(
        @Body feedQuery: FeedQuery
    ): Single<Response<FeedRestaurantResponse>>

}
