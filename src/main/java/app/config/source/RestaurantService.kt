/*
 * Declares Retrofit endpoints for restaurants, branches and menu items: details, menus, reviews
 * and photos, liking items, favouriting restaurants, several searches and a CVM eligibility check.
 * Methods returning Response<...> emit a non-2xx status as a value, while the rest signal it as an
 * error. Nullable query values are dropped from the URL when null, so optional filters such as
 * city, zone or sort are sent only when given. Paths that begin with a slash go to the host root,
 * and the rest resolve under the base URL.
 */
package app.config.source

import com.prinelio.app.layers.entities.delivery.CvmIneligibleResponse
import com.prinelio.app.models.BranchMenu
import com.prinelio.app.models.PhotosResponse
import com.prinelio.app.models.RestaurantBranches
import com.prinelio.app.models.RestaurantSearchResponse
import com.prinelio.app.models.RestaurantSearchV2Response
import com.prinelio.app.models.ReviewsResponse
import com.prinelio.datasource.remote.model.others.MenuItem
import com.prinelio.datasource.remote.model.others.SearchItemsResponse
import com.prinelio.datasource.remote.model.restaurant.Restaurant
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import retrofit2.Response
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface RestaurantService {

  @GET("restaurant/item/{itemUUID}")
  fun getMenuItem(
    @Path("itemUUID") itemUUID: String,
  ): Single<MenuItem>

  /**
   * Like and unlike share one path and differ only in HTTP method: POST adds the like and DELETE
   * removes it.
   */
  @POST("restaurant/item/{ItemUUID}/like")
  fun likeItem(
    @Path("ItemUUID") itemUUID: String
  ): Completable

  @DELETE("restaurant/item/{ItemUUID}/like")
  fun unlikeItem(
    @Path("ItemUUID") itemUUID: String
  ): Completable

  /**
   * The leading slash resolves this at the host root rather than under the base URL. The keyword,
   * zone and both paging values are all required.
   */
  @GET("/api/delivery-svc/2.0/item-search")
  fun searchItems(
    @Query("keyword") query: String,
    @Query("zone") zoneUUID: String,
    @Query("page") page: Int,
    @Query("pageSize") pageSize: Int
  ): Observable<Response<SearchItemsResponse>>

  @GET("restaurant/search")
  fun searchRestaurants(
    @Query("q") query: String,
    @Query("page") page: Int,
    @Query("pageSize") pageSize: Int,
    @Query("area") areaID: String,
    @Query("city") cityID: String?
  ): Observable<Response<RestaurantSearchResponse>>

  /**
   * orderingEnabled and compact are Int, so they are sent as digits such as orderingEnabled=1,
   * while the other flags are Boolean and sent as true or false. Area, page and pageSize are
   * required, and the remaining filters are omitted when null.
   */
  @GET("discovery/delivery/search")
  fun searchDelivery(
    @Query("category") tag: String?,
    @Query("orderingEnabled") orderingEnabled: Int,
    @Query("promoEnabled") promosEnabled: Boolean?,
    @Query("compact") compact: Int,
    @Query("onlinePayment") onlinePayment: Boolean?,
    @Query("quickDelivery") quickDelivery: Boolean?,
    @Query("openNow") openNow: Boolean?,
    @Query("sort") sort: String?,
    @Query("area") areaID: String,
    @Query("zone") zoneID: String?,
    @Query("page") page: Int,
    @Query("pageSize") pageSize: Int
  ): Observable<Response<RestaurantSearchResponse>>

  /**
   * City is the only required filter here. Features expand to repeated keys, e.g. arrayOf("a",
   * "b") becomes feature=a&feature=b.
   */
  @GET("discovery/dineout/restaurant")
  fun getDineoutRestaurants(
    @Query("area") areaUUID: String?,
    @Query("city") cityUUID: String,
    @Query("lat") lat: Double?,
    @Query("lon") lon: Double?,
    @Query("allMoods") allMoods: Boolean?,
    @Query("mood") mood: String?,
    @Query("allCategories") allCategories: Boolean?,
    @Query("category") category: String?,
    @Query("openNow") openNow: Boolean?,
    @Query("feature") features: Array<String>?,
    @Query("sort") sort: String?,
    @Query("pageSize") pageSize: Int?,
    @Query("page") page: Int?
  ): Observable<Response<RestaurantSearchResponse>>

  /**
   * Favourite and unfavourite share a path and differ only by POST and DELETE. Both return
   * Response, so the caller reads the status code rather than receiving an error.
   */
  @POST("restaurant/{RestaurantShortCode}/favorite")
  fun favoriteRestaurant(@Path("RestaurantShortCode") restaurantId: String): Observable<Response<String>>

  @DELETE("restaurant/{RestaurantShortCode}/favorite")
  fun unfavoriteRestaurant(@Path("RestaurantShortCode") restaurantId: String): Observable<Response<String>>

  /**
   * X-Tracking is a non-null String, so the header is sent on every branch request. Zone and
   * address are appended only when non-null.
   */
  @GET("branch/{BranchShortCode}")
  fun getBranch(
    @Header("X-Tracking") trackingHeader: String,
    @Path("BranchShortCode") branchShortCode: String,
    @Query("area") areaId: String,
    @Query("zone") zoneId: String?,
    @Query("address") addressUUID: String?
  ): Single<Restaurant>

  /**
   * Takes the same header and the same optional zone and address as getBranch, and adds optional
   * coordinates.
   */
  @GET("restaurant/{RestaurantShortCode}")
  fun getRestaurant(
    @Header("X-Tracking") trackingHeader: String,
    @Path("RestaurantShortCode") restaurantId: String,
    @Query("area") areaId: String,
    @Query("zone") zoneId: String?,
    @Query("lat") lat: Double?,
    @Query("lon") lon: Double?,
    @Query("address") addressUUID: String?
  ): Single<Restaurant>

  @GET("restaurant/{RestaurantShortCode}/branch")
  fun getRestaurantBranches(
    @Path("RestaurantShortCode") restaurantShortCode: String
  ): Observable<RestaurantBranches>

  @GET("branch/{BranchShortCode}/categories")
  fun getBranchMenu(
    @Path("BranchShortCode") branchShortCode: String
  ): Single<BranchMenu>

  @GET("restaurant/{RestaurantShortCode}/review")
  fun getReviews(
    @Path("RestaurantShortCode") shortCode: String,
    @Query("sort") sortBy: String,
    @Query("page") page: Int,
    @Query("pageSize") pageSize: Int
  ): Observable<ReviewsResponse>

  @GET("restaurant/autocomplete/compact")
  fun autocompleteRestaurants(
    @Query("q") query: String,
    @Query("city") cityID: String
  ): Observable<RestaurantSearchResponse>

  @GET("restaurant/tags-autocomplete")
  fun searchTags(
    @Query("q") query: String,
    @Query("city") cityID: String,
    @Query("area") area: String
  ): Observable<Response<RestaurantSearchV2Response>>

  @GET("restaurant/nearby")
  fun getNearbyRestaurants(
    @Query("area") areaID: String,
    @Query("city") cityUUID: String,
    @Query("lat") lat: Double?,
    @Query("lon") lon: Double?,
    @Query("pageSize") pageSize: Int,
    @Query("page") page: Int
  ): Observable<RestaurantSearchResponse>

  /**
   * Featured photos accept a null sort, which leaves it out of the URL, whereas getCommunityPhotos
   * requires a sort.
   */
  @GET("restaurant/{RestaurantShortCode}/photo/featured")
  fun getFeaturedPhotos(
    @Path("RestaurantShortCode") restaurantShortCode: String,
    @Query("sort") sortBy: String?,
    @Query("page") page: Int,
    @Query("pageSize") pageSize: Int
  ): Observable<PhotosResponse>

  @GET("restaurant/{RestaurantShortCode}/photo/community")
  fun getCommunityPhotos(
    @Path("RestaurantShortCode") restaurantShortCode: String,
    @Query("sort") sortBy: String,
    @Query("page") page: Int,
    @Query("pageSize") pageSize: Int
  ): Observable<PhotosResponse>

  /**
   * This endpoint is keyed by restaurant UUID rather than short code, and it resolves at the host
   * root.
   */
  @GET("/api/social-svc/2.0/promo/cvm/{restaurantUUID}")
  fun getCvmEligibility(
    @Path("restaurantUUID") restaurantUUID: String
  ): Single<CvmIneligibleResponse>
}
