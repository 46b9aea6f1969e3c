/*
 * Declares the remote calls the feed layer makes, each as an RxJava Single: quick-browse folders,
 * item tags for an area, the query-based feed and a paged restaurant search by tag.
 */
package app.feed.data

import com.prinelio.datasource.remote.model.delivery.RestaurantFeedResponse
import com.prinelio.datasource.remote.model.delivery.feedV2.request.FeedQuery
import com.prinelio.datasource.remote.model.delivery.feedV2.response.FeedRestaurantResponse
import com.prinelio.datasource.remote.model.delivery.folder.FolderItem
import com.prinelio.datasource.remote.model.others.RestaurantResponse
import com.prinelio.datasource.remote.model.tags.ItemTagRestaurantsResponse
import io.reactivex.Single

internal interface FeedRemoteDataSource {
    fun getFolders(): Single<List<FolderItem>>
    fun getItemTagRestaurants(
        areaUUID: String,
        size: Long?
    ): Single<List<ItemTagRestaurantsResponse>>

    /**
     * The result pairs the response body with a tracking header; in this package's implementation
     * a non-2xx reply makes the Single fail with HttpException instead.
     */
    fun getFeedRestaurants(feedQuery: FeedQuery): Single<RestaurantResponse<FeedRestaurantResponse>>
    /**
     * The implementation here passes page, pageSize and the nullable filters to the API unchanged.
     */
    fun getDeliveryRestaurants(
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
        fleetEnabled: Boolean?,
        rankingVariant: String?,
        latitude: Double?,
        longitude: Double?
    ): Single<RestaurantResponse<RestaurantFeedResponse>>
}
