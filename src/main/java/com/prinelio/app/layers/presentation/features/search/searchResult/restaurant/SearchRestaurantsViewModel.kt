/*
 * A MvRx view model loads the user's data when it is created. When the query changes, it runs a
 * paged restaurant search scoped to the user's city and area. Each page of results is appended to
 * the restaurant list in state. A shared click-stream manager records the token for each page and
 * builds tracking objects for the same pages.
 */
package com.prinelio.app.layers.presentation.features.search.searchResult.restaurant

import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.MvRxViewModelFactory
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.ViewModelContext
import com.prinelio.app.layers.presentation.base.BaseViewModel
import com.prinelio.app.models.Tracking
import fn.b_2
import clickstream.ClickStreamManager
import requester.UserDataUIRequester
import usecase.RestaurantSearchUseCase
import app.schedulers.DefaultSchedulerProvider as LazySchedulers

class SearchRestaurantsViewModel(initialState: SearchRestaurantsState,
                                 private val restaurantSearch: RestaurantSearchUseCase,
                                 private val userDataUIRequester: UserDataUIRequester,
                                 private val lazySchedulers: LazySchedulers) : BaseViewModel<SearchRestaurantsState>(initialState) {


    /**
     * The single instance used for tracking is the same one that stores page tokens during
     * searches.
     */
    private val clickStreamManager by lazy { ClickStreamManager() }

    /**
     * A query change only starts a search after userData has reached Success.
     */
    init {
        logStateChanges()
        loadUserData()
    }


    /**
     * The execute reducer writes each async stage of the request into userData.
     */
    private fun loadUserData(): b_2 {
        val userData = userDataUIRequester.call()
                .u0(lazySchedulers.io())
        return userData.execute {
            copy(userData = it)
        }
    }

    /**
     * The limit of 10 matches the page size requested in searchRestaurants.
     */
    fun buildTracking(currentPage: Int,
                      recommended: Boolean): Tracking {
        return clickStreamManager.getTracking(page = currentPage,
                limitItemsPerPage = 10,
                itemDisplayed = recommended)
    }


    fun searchRestaurants(
            query: String,
            cityUUID: String,
            areaUUID: String,
            page: Int) {
        // `page` here is the function parameter, not the state's page
        setState {
            // For example, page 0 from updateQuery becomes 1 here, so the first request asks for
            // page 1.
            copy(page = page + 1)
        }

        withState { searchState ->
            restaurantSearch
                    .invoke(searchValue = query,
                            page = searchState.page,
                            size = 10,
                            cityUUID = cityUUID,
                            areaUUID = areaUUID)
                    .G {
                        // The token is stored under the incremented page number that was sent with
                        // this request.
                        clickStreamManager.updatePageToken(searchState.page, token = it.token)
                    }
                    .u0(lazySchedulers.io())
                    .execute {
                        // Results are appended rather than replaced, so 10 existing items plus 10
                        // new ones gives 20. While loading, or when data is null, nothing is
                        // added.
                        copy(
                                searchRestaurantsAsync = it,
                                restaurants = restaurants + (
                                        it.invoke()?.data?.data
                                                ?: emptyList()
                                )
                        )
                    }
        }
    }

    fun updateQuery(value: String?) = setState {
        // The list and page are reset first so that a new query never mixes with the old results.
        val changes = copy(restaurants = emptyList(), query = Success(value.orEmpty()), page = 0)
        // Searches against the reset state once user data is available and no search is running
        withState {
            // A new search is not started while one is still loading.
            if (changes.searchRestaurantsAsync !is Loading
                    && changes.userData is Success) {
                val userData = changes.userData.invoke()
                val query = value

                if (userData != null && query != null && query.isNotEmpty()) {
                    searchRestaurants(query = query,
                            cityUUID = userData.city.uuid,
                            areaUUID = userData.area.uuid,
                            page = changes.page)
                }
            }
        }
        // The reducer returns the reset state.
        changes

    }

    /**
     * The factory builds the view model with new concrete instances of its dependencies.
     */
    companion object : MvRxViewModelFactory<SearchRestaurantsViewModel, SearchRestaurantsState> {
        override fun create(viewModelContext: ViewModelContext,
                            state: SearchRestaurantsState): SearchRestaurantsViewModel {
            return SearchRestaurantsViewModel(state,
                    RestaurantSearchUseCase(),
                    UserDataUIRequester(),
                    LazySchedulers())
        }
    }
}
