package app.feed.repository

import androidx.paging.Pager
import app.feed.domain.FeedQueryDomain
import app.menu.domain.RestaurantFeedResponseDomain
import app.menu.domain.RestaurantResponseDomain
import app.tracking.TrackingDomain
import domain.FolderDomain
import domain.ItemTagRestaurants
import feed.FeedRestaurantResponseDomain
import feed.FeedResult
import io.reactivex.rxjava3.core.Single

/**
 * The restaurant feed as the filter, tags and folder screens read it: folders, dish tags,
 * restaurant pages and the steering feed, with the tracking of a position in a page.
 */
interface RecommendationRepository {

    fun getFolders(): Single<List<FolderDomain>>

    fun getItemTagRestaurants(areaUUID: String, size: Long?): Single<List<ItemTagRestaurants>>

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
    ): Single<RestaurantResponseDomain<RestaurantFeedResponseDomain>>

    fun getTrackingInfo(index: Int, pageSize: Int, recommended: Boolean): TrackingDomain

    fun getFeedPager(feedQueryDomain: FeedQueryDomain): Pager<Int, FeedResult>

    fun getFeed(feedQueryDomain: FeedQueryDomain): Single<RestaurantResponseDomain<FeedRestaurantResponseDomain>>
}
