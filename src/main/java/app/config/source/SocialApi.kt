/*
 * Declares the social endpoints as a Retrofit interface: photos with their likes and comments,
 * reviews, user timelines and follows, notifications and push registration, settings, deep-link
 * resolution and location detection. Paired calls share one path and differ only by method, POST
 * to add a like, follow or helpful mark and DELETE to remove it. Observable returns emit the
 * decoded body once and complete, Completable returns only report status, and every path except
 * the deep-link one resolves under the base URL.
 */
package app.config.source

import com.prinelio.app.layers.entities.deeplinks.DeepLinksResponse
import com.prinelio.app.layers.entities.settings.Configuration
import com.prinelio.app.models.Comment
import com.prinelio.app.models.ItemTagRestaurantsResponse
import com.prinelio.app.models.LocateMeResponse
import com.prinelio.app.models.NewsFeedResponse
import com.prinelio.app.models.NotificationsResponse
import com.prinelio.app.models.Photo
import com.prinelio.app.models.PhotosResponse
import com.prinelio.app.models.PushNotificationsRegisterRequest
import com.prinelio.app.models.RestaurantSearchResponse
import com.prinelio.app.models.Review
import com.prinelio.app.models.ReviewsResponse
import com.prinelio.app.models.UserProfilesResponse
import com.prinelio.datasource.remote.model.others.AddPhotoRequest
import com.prinelio.datasource.remote.model.others.CommentAddRequest
import com.prinelio.datasource.remote.model.others.UploadPhotoResponse
import com.prinelio.datasource.remote.model.others.UserReviewRequest
import com.prinelio.datasource.remote.model.user.UserPublicProfile
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import okhttp3.MultipartBody
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query

interface SocialApi {

    @POST("photo/{photoUUID}/comment")
    fun addPhotoComment(
        @Path("photoUUID") photoUUID: String,
        @Body payload: CommentAddRequest
    ): Observable<Comment>

    @GET("settings")
    fun getSettings(): Single<Configuration>

    @HTTP(method = "DELETE", path = "notification/unregister", hasBody = true)
    fun unregisterPush(@Body request: PushNotificationsRegisterRequest): Completable

    /**
     * The absolute URL overrides the base URL; the link is URL-encoded into the link query
     * parameter.
     */
    @GET("https://www.food-ordering.example/api/deep-linking/1.0/process")
    fun getDeepLink(@Query("link") link: String): Single<DeepLinksResponse>

    /**
     * A GET typed Completable: any response body is discarded and only a 2xx status counts as
     * success; viewBranchMap works the same way.
     */
    @GET("branch/{branchUUID}/call")
    fun callBranch(@Path("branchUUID") branchUUID: String): Completable

    @GET("branch/{branchUUID}/view-map")
    fun viewBranchMap(@Path("branchUUID") branchUUID: String): Completable

    @POST("photo/{photoUUID}/yum")
    fun likePhoto(@Path("photoUUID") photoUUID: String?): Completable

    @GET("timeline/{userUUID}")
    fun getUserProfile(@Path("userUUID") userUUID: String): Single<UserPublicProfile>

    /**
     * sort is required and sent as given, while page and pageSize select the slice;
     * getUserLikedPhotos takes the same arguments on the yum path.
     */
    @GET("timeline/{userUUID}/photo")
    fun getUserPhotos(
        @Path("userUUID") userUUID: String,
        @Query("sort") sortBy: String,
        @Query("page") page: Int,
        @Query("pageSize") pageSize: Int
    ): Observable<PhotosResponse>

    @GET("timeline/{userUUID}/favorite")
    fun getUserFavorites(
        @Path("userUUID") userUUID: String,
        @Query("page") page: Int,
        @Query("pageSize") pageSize: Int
    ): Observable<RestaurantSearchResponse>

    @GET("timeline/{userUUID}/follower")
    fun getUserFollowers(
        @Path("userUUID") userUUID: String,
        @Query("page") page: Int,
        @Query("pageSize") pageSize: Int
    ): Observable<UserProfilesResponse>

    @DELETE("photo/{photoUUID}/yum")
    fun unlikePhoto(@Path("photoUUID") photoUUID: String?): Completable

    @GET("timeline/{userUUID}/yum")
    fun getUserLikedPhotos(
        @Path("userUUID") userUUID: String,
        @Query("sort") sortBy: String,
        @Query("page") page: Int,
        @Query("pageSize") pageSize: Int
    ): Observable<PhotosResponse>


    @POST("user/{followedUserUUID}/follow")
    fun followUser(@Path("followedUserUUID") followedUserUUID: String?): Completable

    @DELETE("user/{followedUserUUID}/follow")
    fun unfollowUser(@Path("followedUserUUID") followedUserUUID: String?): Completable

    /**
     * before is non-null and always sent, alongside class and pageSize.
     */
    @GET("notification")
    fun getNotifications(
        @Query("class") type: String,
        @Query("before") before: String,
        @Query("pageSize") pageSize: Int
    ): Observable<NotificationsResponse>

    @POST("notification/register")
    fun registerPush(@Body request: PushNotificationsRegisterRequest): Completable

    /**
     * A null page is left out of the query.
     */
    @GET("newsfeed/aggregate")
    fun getNewsFeed(@Query("page") page: @JvmSuppressWildcards Int?): Observable<NewsFeedResponse>

    /**
     * Both coordinates are non-null, so lat and lon are always sent.
     */
    @GET("location/detect")
    fun detectLocation(
        @Query("lat") lat: Double,
        @Query("lon") lon: Double
    ): Single<LocateMeResponse>

    @Multipart
    @POST("photo-upload")
    fun uploadPhoto(@Part filePart: MultipartBody.Part?): Observable<UploadPhotoResponse>

    @POST("photo")
    fun addPhoto(@Body payload: AddPhotoRequest?): Completable

    @GET("timeline/{userUUID}/review")
    fun getUserReviews(
        @Path("userUUID") userUUID: String,
        @Query("sort") sort: String,
        @Query("page") page: Int,
        @Query("pageSize") pageSize: Int
    ): Observable<ReviewsResponse>

    @POST("review")
    fun addReview(@Body payload: UserReviewRequest?): Completable

    @GET("photo/{photoUUID}")
    fun getPhoto(@Path("photoUUID") photoUUID: String): Observable<Photo>

    @POST("review/{reviewUUID}/helpful")
    fun markReviewHelpful(@Path("reviewUUID") reviewUUID: String?): Completable

    @DELETE("review/{reviewUUID}/helpful")
    fun unmarkReviewHelpful(@Path("reviewUUID") reviewUUID: String?): Completable

    /**
     * Same endpoint as DiscoveryApi.getCategories, but typed Observable with an Int size; a null
     * size is omitted.
     */
    @GET("discovery/delivery/categories")
    fun getDeliveryCategories(
        @Query("area") areaUUID: String,
        @Query("size") size: Int?
    ): Observable<List<ItemTagRestaurantsResponse>>

    @GET("review/{reviewUUID}")
    fun getReview(@Path("reviewUUID") reviewUUID: String): Observable<Review>
}
