package com.prinelio.app.layers.presentation.features.search.searchResult.item

import b8.UserDataUIRequester
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.MvRxViewModelFactory
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.ViewModelContext
import com.prinelio.app.layers.presentation.base.BaseViewModel
import com.prinelio.app.layers.presentation.features.delivery.UserData
import com.prinelio.app.models.Tracking
import oa.ClickStreamManager
import u7.SearchItemsUseCase
import app.schedulers.DefaultSchedulerProvider as LazySchedulers

class SearchItemsViewModel(
    initialState: SearchItemsState,
    private val searchItemsUseCase: SearchItemsUseCase,
    private val userDataUIRequester: UserDataUIRequester,
    private val lazySchedulers: LazySchedulers
) : BaseViewModel<SearchItemsState>(initialState) {

    private val clickStreamManager by lazy { ClickStreamManager() }

    init {
        observeState()
        // User data supplies the zone UUID that setQuery needs before it can search.
        requestUserData()
    }

    private fun requestUserData() =
        userDataUIRequester.call()
            .subscribeOn(lazySchedulers.io())
            .execute { copy(userData = it) }

    fun getTracking(position: Int, recommended: Boolean): Tracking =
        clickStreamManager.getTracking(position, 10, recommended)

    fun searchItems(query: String, zoneUUID: String, page: Int) {
        // The page is set to the argument plus one before the request, so setQuery's reset to 0
        // fetches page 1. withState runs after this queued update and reads the new page.
        setState { copy(page = page.plus(1)) }
        withState { state ->
            searchItemsUseCase(
                query = query,
                zoneUUID = zoneUUID,
                page = state.page,
                pageSize = 10
            )
                .doOnSuccess { clickStreamManager.updateToken(state.page, it.token) }
                .subscribeOn(lazySchedulers.io())
                .execute {
                    copy(
                        searchItemAsync = it,
                        items = this.items + (it()?.data?.results ?: emptyList())
                    )
                }
        }
    }

    fun setQuery(query: String?) {
        setState {
            copy(items = emptyList(), query = Success(query), page = 0).also { searchItemsState ->
                withState {
                    // A query set before user data arrives, or while a request is loading, clears
                    // the list but fetches nothing. So does a null or empty query.
                    if (searchItemsState.searchItemAsync !is Loading && searchItemsState.userData is Success<UserData?>) {
                        if (!query.isNullOrEmpty())
                            searchItems(
                                query,
                                (searchItemsState.userData.invoke() as UserData).zone.uuid,
                                searchItemsState.page
                            )
                    }
                }
            }
        }
    }

    fun setSource(source: String) {
        setState { copy(source = source) }
    }

    companion object : MvRxViewModelFactory<SearchItemsViewModel, SearchItemsState> {

        override fun create(viewModelContext: ViewModelContext, state: SearchItemsState): SearchItemsViewModel {
            return SearchItemsViewModel(state, SearchItemsUseCase(), UserDataUIRequester(), LazySchedulers())
        }
    }
}
