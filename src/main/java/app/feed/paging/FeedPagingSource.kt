package app.feed.paging

import androidx.paging.PagingSource.LoadParams
import androidx.paging.PagingSource.LoadResult
import androidx.paging.PagingState
import app.feed.data.FeedRemoteDataSource
import app.mapper.toFeedItemsResponse
import app.pagination.PageTokenTracker
import app.schedulers.SchedulerProvider
import com.prinelio.datasource.remote.model.delivery.feedV2.request.FeedQuery
import feed.FeedResult
import io.reactivex.Single
import rxpaging.RxPagingSource

/**
 * Pages the feed search. Pages are numbered from 1 (PageTokenTracker's numbering); each page asks
 * for feedQuery with its pagination number replaced and its size kept. The first page starts with
 * a FeedResultTotal header. Each page's tracking token is handed to the tracker so restaurants on
 * that page are tracked with it. A page with no restaurants ends the feed.
 */
internal class FeedPagingSource(
    private val remoteDataSource: FeedRemoteDataSource,
    private val feedQuery: FeedQuery,
    private val schedulers: SchedulerProvider,
    private val tracker: PageTokenTracker
) : RxPagingSource<Int, FeedResult>() {

    override fun loadSingle(params: LoadParams<Int>): Single<LoadResult<Int, FeedResult>> {
        val page = params.key ?: FIRST_PAGE
        val query = feedQuery.copy(
            pagination = FeedQuery.FeedQueryPagination(size = feedQuery.pagination.size, number = page)
        )
        return remoteDataSource.getFeedRestaurants(query)
            .subscribeOn(schedulers.io())
            .map<LoadResult<Int, FeedResult>> { response ->
                response.token?.let { tracker.putToken(page, it) }
                val items = response.toFeedItemsResponse(isAddHeader = page == FIRST_PAGE).data.orEmpty()
                val hasRestaurants = items.any { it is FeedResult.FeedResultRestaurant }
                LoadResult.Page(
                    data = items,
                    prevKey = if (page == FIRST_PAGE) null else page - 1,
                    nextKey = if (hasRestaurants) page + 1 else null
                )
            }
            .onErrorReturn { LoadResult.Error(it) }
    }

    /** Reloads the page around the last position the list showed. */
    override fun getRefreshKey(state: PagingState<Int, FeedResult>): Int? {
        val anchor = state.anchorPosition ?: return null
        val page = state.closestPageToPosition(anchor) ?: return null
        return page.prevKey?.plus(1) ?: page.nextKey?.minus(1)
    }

    private companion object {
        const val FIRST_PAGE = 1
    }
}
