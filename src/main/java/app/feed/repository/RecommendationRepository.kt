package app.feed.repository

import androidx.paging.Pager
import app.feed.domain.FeedQueryDomain
import app.menu.domain.RestaurantResponseDomain
import app.tracking.TrackingDomain
import domain.ItemTagRestaurants
import feed.FeedRestaurantResponseDomain
import feed.FeedResult
import io.reactivex.rxjava3.core.Single

/**
 * Restaurants recommended for the user: the feed, its pages, the item tags of an area and the
 * tracking of a page.
 */
interface RecommendationRepository {
    fun getItemTagRestaurants(areaUUID: String, size: Long?): Single<List<ItemTagRestaurants>>

    fun getTrackingInfo(index: Int, pageSize: Int, recommended: Boolean): TrackingDomain

    fun getFeedPager(feedQueryDomain: FeedQueryDomain): Pager<Int, FeedResult>

    fun getFeed(feedQueryDomain: FeedQueryDomain): Single<RestaurantResponseDomain<FeedRestaurantResponseDomain>>
}
