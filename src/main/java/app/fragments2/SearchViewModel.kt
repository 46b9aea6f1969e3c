/*
 * Mavericks view model for an item search screen. It loads user data on creation, then runs paged
 * searches whose results accumulate in state. setQuery clears the list, cancels any running search
 * and, once user data has loaded and the query is non-empty, starts again from page 0 in the
 * user's zone.
 */
package app.fragments2

import com.airbnb.mvrx.BaseMvRxViewModel
import app.restaurantsearch.SearchItemsFunction
import app.schedulers.SchedulerProvider
import app.support.TrackingFactory
import app.user.UserListTask
import com.airbnb.mvrx.hilt.HiltMavericksViewModelFactory
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.Success
import com.prinelio.datasource.remote.model.others.Tracking
import io.reactivex.disposables.Disposable

class SearchViewModel (
    initialState: SearchItemsState,
    private val searchItemsUseCase: SearchItemsFunction,
    private val userDataUIRequester: UserListTask,
    private val lazySchedulers: SchedulerProvider
) : BaseMvRxViewModel<SearchItemsState>(initialState) {

    companion object : MavericksViewModelFactory<SearchViewModel, SearchItemsState> by HiltMavericksViewModelFactory<SearchViewModel, SearchItemsState>(
        SearchViewModel::class.java
    )

    private val clickStreamManager: TrackingFactory by lazy {
        TrackingFactory()
    }

    /**
     * Volatile because it is assigned inside a withState callback and read by setQuery, which may
     * run on different threads.
     */
    @Volatile
    private var searchDisposable: Disposable? = null



    init {
        logStateChanges()
        observeUserData()
    }

    /**
     * Subscribes on the io scheduler, and execute stores Loading, Success or Fail in userData.
     * setQuery only starts a search after this reaches Success.
     */
    private fun observeUserData(): Disposable {
        return userDataUIRequester
            .call()
            .subscribeOn(lazySchedulers.io())
            .execute {
                copy(userData = it)
            }
    }

    /**
     * Uses a fixed page size of 10, the same size searchItem requests.
     */
    fun getTracking(index: Int, recommended: Boolean): Tracking {
        val tracking = clickStreamManager.createTrackingFromIndex(
            index,
            10,
            recommended,
        )
        return tracking
    }

    fun searchItem(query: String, zoneUUID: String, page: Int) {
        setState {
            // The state moves one past the page argument before searching, so a call with 0 stores
            // 1.
            copy(page = page+1)
        }

        // withState runs after the queued setState, so state.page is already the incremented
        // value, and 10 items are requested for it.
        withState { state ->
            searchDisposable = searchItemsUseCase.searchItems(query, zoneUUID, state.page, 10)
                .doOnNext {
                    clickStreamManager.putLabel(state.page, it.token)
                }
                .subscribeOn(lazySchedulers.io())
                .execute { result ->
                    val response = result.invoke()
                    // A Loading or Fail result has no value, so nothing is appended and earlier
                    // items stay.
                    val searchItems = response?.data?.results ?: emptyList()

                    // On Fail the page steps back one, e.g. 2 to 1, so state keeps the last page
                    // that loaded.
                    copy(
                        searchItemAsync = result,
                        items = items + searchItems,
                        page = if (result is Fail) state.page - 1 else state.page,
                    )
                }
        }
    }



    fun setQuery(query: String?) {
        // Cancels the search in flight so its results are not appended to the cleared list.
        searchDisposable?.dispose()
        setState {
            val newState = copy(items = emptyList(), query = Success(query), page = 0)
            // Any running search is cancelled above; start a new one only when the user's zone is known
            withState {
                if (newState.userData is Success) {
                    if (!query.isNullOrEmpty()) {
                        searchItem(query, newState.userData().zone.uuid, newState.page)
                    }
                }
            }
            newState
        }
    }

    fun setSource(source: String) {
        setState {
            copy(searchSourceTpe = source)
        }
    }
}
