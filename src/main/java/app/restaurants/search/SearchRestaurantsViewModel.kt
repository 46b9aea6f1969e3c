/*
 * Drives paged restaurant search on top of Mavericks state. On creation it loads user data, which
 * supplies the city and area UUIDs that every search needs. setQuery clears the results and page,
 * then calls searchRestaurant if user data is loaded and no search is running. searchRestaurant
 * increments the page, requests that page and appends its results.
 */
package app.restaurants.search

import com.airbnb.mvrx.Success
import com.airbnb.mvrx.BaseMvRxViewModel
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.hilt.HiltMavericksViewModelFactory
import com.prinelio.datasource.remote.model.others.Tracking
import app.restaurantsearch.RestaurantSearchFunction
import app.schedulers.SchedulerProvider
import app.support.TrackingFactory
import app.user.UserListTask

class SearchRestaurantsViewModel(
    initialState: SearchRestaurantsState,
    private val restaurantSearch: RestaurantSearchFunction,
    private val userDataUIRequester: UserListTask,
    private val lazySchedulers: SchedulerProvider
) : BaseMvRxViewModel<SearchRestaurantsState>(initialState) {

    private val clickStreamManager by lazy { TrackingFactory() }

    init {
        logStateChanges()
        observeUserData()
    }

    /**
     * Runs the user task on the io scheduler and stores each Async stage, so userData moves
     * through Loading to Success or Fail.
     */
    private fun observeUserData() = userDataUIRequester.call().subscribeOn(lazySchedulers.io())
        .execute {
            copy(userData = it)
        }

    fun getTracking(index: Int, recommended: Boolean): Tracking =
        clickStreamManager.createTrackingFromIndex(
            index,
            PAGE_SIZE,
            recommended,
        )

    /**
     * The page argument is incremented before the request, so setQuery passing page 0 fetches page
     * 1 with PAGE_SIZE 10.
     */
    fun searchRestaurant(query: String, cityUUID: String, areaUUID: String, page: Int) {
        setState {
            copy(
                page = page + 1
            )
        }
        withState { state ->
            val request = restaurantSearch.searchRestaurants(query, state.page, PAGE_SIZE, cityUUID, areaUUID)
                .doOnNext {
                    // Records the response token against the requested page for later tracking.
                    clickStreamManager.putLabel(state.page, it.token)
                }.subscribeOn(lazySchedulers.io())
            request.execute(
                {
                    // Append the new page of results to the ones already loaded
                    val restList = it()?.data?.data ?: emptyList()
                    copy(
                        searchRestaurantsAsync = it,
                        restaurants = restaurants + restList
                    )
                }
            )
        }
    }

    fun setQuery(query: String?) = setState {
        // A new query starts over with no results and the first page
        val state = copy(query = Success(query), restaurants = emptyList(), page = 0)
        withState {
            // City and area UUIDs come from userData, so no search starts until it is Success or
            // while the previous search is Loading.
            if (state.searchRestaurantsAsync !is Loading
                && state.userData is Success
            ) {
                val userData = state.userData()
                // A null or empty query still clears the results but starts no search.
                if (query != null && query.isNotEmpty())
                    searchRestaurant(query, userData.city.uuid, userData.area.uuid, state.page)
            }
        }
        // Returning the copy makes the reset the new state.
        state
    }

    companion object
        : MavericksViewModelFactory<SearchRestaurantsViewModel, SearchRestaurantsState> by HiltMavericksViewModelFactory(SearchRestaurantsViewModel::class.java) {
        const val PAGE_SIZE = 10
    }
}
