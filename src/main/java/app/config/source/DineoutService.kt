/*
 * Declares Retrofit endpoints for dine-out discovery. Four paged restaurant lists share one filter
 * set: location by area, city or coordinates, plus open-now, category, mood, features, sort and
 * paging. Two more endpoints return tag lists for moods and categories. Every path is relative, so
 * it resolves against the base URL of the Retrofit instance that creates the service. Every
 * parameter is nullable, and Retrofit leaves a query parameter out of the URL when its value is
 * null, so callers send only the filters they set.
 */
package app.config.source

import com.prinelio.app.models.ItemTagRestaurantsResponse
import com.prinelio.app.models.RestaurantSearchResponse
import io.reactivex.Observable
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

interface DineoutService {

  /**
   * Because the body is wrapped in Response, a non-2xx status is emitted as a value rather than an
   * error, and only transport failures reach onError. The features array becomes repeated keys,
   * e.g. arrayOf("a", "b") gives feature=a&feature=b.
   */
  @GET("discovery/dineout/nearby")
  fun getNearbyRestaurants(
    @Query("area") areaID: String?,
    @Query("city") cityUUID: String?,
    @Query("lat") lat: Double?,
    @Query("lon") lon: Double?,
    @Query("openNow") openNow: Boolean?,
    @Query("category") category: String?,
    @Query("mood") mood: String?,
    @Query("feature") features: Array<String>?,
    @Query("sort") sort: String?,
    @Query("compact") compact: Boolean?,
    @Query("pageSize") pageSize: Int?,
    @Query("page") page: Int?
  ): Observable<Response<RestaurantSearchResponse>>

  @GET("discovery/dineout/new")
  fun getNewRestaurants(
    @Query("area") areaUUID: String?,
    @Query("city") cityUUID: String?,
    @Query("lat") lat: Double?,
    @Query("lon") lon: Double?,
    @Query("openNow") openNow: Boolean?,
    @Query("category") category: String?,
    @Query("mood") mood: String?,
    @Query("feature") features: Array<String>?,
    @Query("sort") sort: String?,
    @Query("compact") compact: Boolean?,
    @Query("pageSize") pageSize: Int?,
    @Query("page") page: Int?
  ): Observable<Response<RestaurantSearchResponse>>

  @GET("discovery/dineout/top")
  fun getTopRestaurants(
    @Query("area") areaUUID: String?,
    @Query("city") cityUUID: String?,
    @Query("lat") lat: Double?,
    @Query("lon") lon: Double?,
    @Query("openNow") openNow: Boolean?,
    @Query("category") category: String?,
    @Query("mood") mood: String?,
    @Query("feature") features: Array<String>?,
    @Query("sort") sort: String?,
    @Query("compact") compact: Boolean?,
    @Query("pageSize") pageSize: Int?,
    @Query("page") page: Int?
  ): Observable<Response<RestaurantSearchResponse>>

  /**
   * Unlike the three sibling list endpoints, compact comes before openNow here, so callers passing
   * arguments by position must follow this order.
   */
  @GET("discovery/dineout/hidden")
  fun getHiddenRestaurants(
    @Query("area") areaUUID: String?,
    @Query("city") cityUUID: String?,
    @Query("lat") lat: Double?,
    @Query("lon") lon: Double?,
    @Query("compact") compact: Boolean?,
    @Query("openNow") openNow: Boolean?,
    @Query("category") category: String?,
    @Query("mood") mood: String?,
    @Query("feature") features: Array<String>?,
    @Query("sort") sort: String?,
    @Query("pageSize") pageSize: Int?,
    @Query("page") page: Int?
  ): Observable<Response<RestaurantSearchResponse>>

  /**
   * Returns the decoded list directly rather than a Response, so an HTTP error status surfaces as
   * an error on the stream.
   */
  @GET("discovery/dineout/moods")
  fun getMoods(
    @Query("area") areaUUID: String?,
    @Query("city") cityUUID: String?,
    @Query("size") size: Int?
  ): Observable<List<ItemTagRestaurantsResponse>>

  @GET("discovery/dineout/categories")
  fun getCategories(
    @Query("area") areaUUID: String?,
    @Query("city") cityUUID: String?,
    @Query("size") size: Int?
  ): Observable<List<ItemTagRestaurantsResponse>>

}
