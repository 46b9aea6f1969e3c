/*
 * Runs a paged item search and keeps the growing result list in SearchItemsState. On creation it
 * loads user data, whose zone uuid each search needs. setQuery cancels any running search, clears
 * the list and resets the page to 0. If user data has arrived and the query is non-empty, it then
 * requests the first page, and searchItems appends each later one. Each successful page's token
 * goes to the click stream manager, which getTracking queries with the same page size of 10.
 */
package com.prinelio.app.layers.presentation.features.search.searchResult.item

import b8.UserDataUIRequester
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.MvRxViewModelFactory
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.ViewModelContext
import com.prinelio.app.layers.presentation.base.BaseViewModel
import com.prinelio.app.layers.presentation.features.delivery.UserData
import com.prinelio.app.models.Tracking
import io.reactivex.disposables.Disposable
import oa.ClickStreamManager
import u7.SearchItemsUseCase
import app.schedulers.DefaultSchedulerProvider as LazySchedulers

class SearchItemsViewModel(
    initialState: SearchItemsState,
    private val searchItemsUseCase: SearchItemsUseCase,
    private val userDataUIRequester: UserDataUIRequester,
    private val lazySchedulers: LazySchedulers
) : BaseViewModel<SearchItemsState>(initialState) {

    /**
     * Created on first use; it receives each page's token from searchItems and answers
     * getTracking.
     */
    private val clickStreamManager by lazy { ClickStreamManager() }

    /**
     * Only the latest search is kept, so setQuery can dispose it before starting over.
     */
    private var searchDisposable: Disposable? = null

    init {
        observeState()
        requestUserData()
    }

    /**
     * execute stores Loading, then Success or Fail, in userData; setQuery only searches once it is
     * Success.
     */
    private fun requestUserData() =
        userDataUIRequester.call()
            .subscribeOn(lazySchedulers.io())
            .execute { copy(userData = it) }

    fun getTracking(position: Int, recommended: Boolean): Tracking =
        clickStreamManager.getTracking(position, 10, recommended)

    fun searchItems(query: String, zoneUUID: String, page: Int) {
        // MvRx runs this queued reducer before the withState block below, so state.page there is
        // already page + 1: passing 0 requests page 1.
        setState { copy(page = page.plus(1)) }
        withState { state ->
            searchDisposable = searchItemsUseCase(
                query = query,
                zoneUUID = zoneUUID,
                page = state.page,
                pageSize = 10
            )
                .doOnSuccess { clickStreamManager.updateToken(state.page, it.token) }
                .subscribeOn(lazySchedulers.io())
                .execute {
                    // execute calls this for Loading, Success and Fail; only Success adds results,
                    // and Fail undoes the increment, e.g. page 2 falls back to 1.
                    copy(
                        searchItemAsync = it,
                        items = this.items + (it()?.data?.results ?: emptyList()),
                        page = if (it is Fail) state.page - 1 else state.page
                    )
                }
        }
    }

    fun setQuery(query: String?) {
        searchDisposable?.dispose()
        setState {
            copy(items = emptyList(), query = Success(query.orEmpty()), page = 0).also { searchItemsState ->
                withState {
                    // A query set before user data arrives clears the list but fetches nothing. So
                    // does a null or empty query. A running search was cancelled above.
                    if (searchItemsState.userData is Success<UserData?>) {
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
        setState { copy(searchSourceTpe = source) }
    }

    companion object : MvRxViewModelFactory<SearchItemsViewModel, SearchItemsState> {

        override fun create(viewModelContext: ViewModelContext, state: SearchItemsState): SearchItemsViewModel {
            return SearchItemsViewModel(state, SearchItemsUseCase(), UserDataUIRequester(), LazySchedulers())
        }
    }
}
