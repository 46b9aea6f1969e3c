/*
 * Offers two ways of reading the feed for one FeedQueryDomain, both delegated to
 * RecommendationRepository: a one-shot Single response and a Paging Pager of FeedResult items.
 */
package app.usecase

import androidx.paging.Pager
import app.feed.domain.FeedQueryDomain
import app.feed.repository.RecommendationRepository
import app.menu.domain.RestaurantResponseDomain
import feed.FeedRestaurantResponseDomain
import feed.FeedResult
import io.reactivex.rxjava3.core.Single

class GetFeedUseCase(
    private val repository: RecommendationRepository
) {
    fun getFeed(feedQueryDomain: FeedQueryDomain): Single<RestaurantResponseDomain<FeedRestaurantResponseDomain>> {
        return repository.getFeed(feedQueryDomain)
    }

    /**
     * Nothing is cached here, so each call yields whatever Pager the repository builds.
     */
    fun getFeedPager(feedQueryDomain: FeedQueryDomain): Pager<Int, FeedResult> {
        return repository.getFeedPager(feedQueryDomain)
    }
}
