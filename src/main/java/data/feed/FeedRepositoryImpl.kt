/*
 * Implements RecommendationRepository over FeedRemoteDataSource, mapping remote results to domain
 * models and bridging RxJava 2 Singles to RxJava 3 for the tag and one-shot feed reads. The paged
 * feed builds a Pager whose paging sources share the same remote source, scheduler provider and
 * PageTokenTracker, and that tracker also serves getTrackingInfo.
 */
package data.feed

import androidx.paging.Pager
import androidx.paging.PagingConfig
import app.feed.data.FeedRemoteDataSource
import app.feed.domain.FeedQueryDomain
import app.feed.paging.FeedPagingSource
import app.feed.repository.RecommendationRepository
import app.mapper.toFeedResponse
import app.mapper.toFeedQuery
import app.mapper.toTagRestaurants
import app.mapper.toTrackingInfo
import app.menu.domain.RestaurantResponseDomain
import app.pagination.PageTokenTracker
import app.schedulers.SchedulerProvider
import app.tracking.TrackingDomain
import domain.ItemTagRestaurants
import feed.FeedRestaurantResponseDomain
import feed.FeedResult
import io.reactivex.rxjava3.core.Single

internal class FeedRepositoryImpl(
    private val remoteDataSource: FeedRemoteDataSource,
    private val lazySchedulers: SchedulerProvider,
    private val clickStreamManager: PageTokenTracker
) : RecommendationRepository {

    override fun getItemTagRestaurants(
        areaUUID: String, size: Long?
    ): Single<List<ItemTagRestaurants>> {
        // The outer map transforms the list inside the Single, and the inner map converts each
        // element, so an empty list stays empty.
        return remoteDataSource.getItemTagRestaurants(areaUUID, size = size).map {
            it.map { it.toTagRestaurants() }
        }.toV3()
    }

    override fun getTrackingInfo(index: Int, pageSize: Int, recommended: Boolean): TrackingDomain {
        return clickStreamManager.buildTracking(
            index = index, pageSize = pageSize, recommended = recommended
        ).toTrackingInfo()
    }

    override fun getFeedPager(feedQueryDomain: FeedQueryDomain): Pager<Int, FeedResult> {
        // Page size is fixed at 10, placeholders are off and the first load receives a null key.
        // The factory builds a new FeedPagingSource each time Paging asks for one, re-mapping the
        // same query.
        return Pager(
            config = PagingConfig(pageSize = 10, enablePlaceholders = false), initialKey = null, pagingSourceFactory = {
                FeedPagingSource(
                    remoteDataSource,
                    feedQueryDomain.toFeedQuery(),
                    lazySchedulers,
                    clickStreamManager
                )
            })
    }

    override fun getFeed(feedQueryDomain: FeedQueryDomain): Single<RestaurantResponseDomain<FeedRestaurantResponseDomain>> {
        return remoteDataSource.getFeedRestaurants(feedQueryDomain.toFeedQuery())
            .map { it.toFeedResponse() }
            .toV3()
    }

    /** The remote source answers on RxJava 2; the repository's contract is RxJava 3. */
    private fun <T : Any> io.reactivex.Single<T>.toV3(): Single<T> = Single.fromPublisher(toFlowable())

}
