/*
 * Builds the feed data layer by hand: a remote data source over DeliveryApi, then a
 * RecommendationRepository from it, a SchedulerProvider and a PageTokenTracker.
 */
package app.feed.data

import app.data.delivery.DeliveryApi
import app.pagination.PageTokenTracker
import app.schedulers.SchedulerProvider
import data.feed.FeedRepositoryImpl
import app.feed.repository.RecommendationRepository

internal class FeedModule {

    /**
     * Each call builds a new tracker, so sharing one requires the caller to reuse the same
     * instance.
     */
    fun provideClickStreamManager(): PageTokenTracker {
        return PageTokenTracker()
    }

    fun provideRemoteDataSource(apiService: DeliveryApi): FeedRemoteDataSource {
        return FeedRemoteDataSourceImpl(apiService)
    }

    fun provideFeedRepository(
        remoteDataSource: FeedRemoteDataSource,
        lazySchedulers: SchedulerProvider,
        clickStreamManager: PageTokenTracker
    ): RecommendationRepository {
        return FeedRepositoryImpl(remoteDataSource, lazySchedulers, clickStreamManager)
    }
}
