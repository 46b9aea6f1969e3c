/*
 * Drives the search screen. On creation it loads user data and recent searches on the io scheduler
 * and stores each result in SearchState. Autocomplete runs only from updateQuery, which needs a
 * successful userData for the service and branch ids, so text entered before user data arrives
 * only updates query. Tracking objects come from a lazily built ClickStreamManager.
 */
package com.prinelio.app.layers.presentation.features.search

import com.airbnb.mvrx.MvRxViewModelFactory
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.ViewModelContext
import app.schedulers.DefaultSchedulerProvider as LazySchedulers
import com.prinelio.app.core.domain.usecases.search.AutoCompleteUseCase
import com.prinelio.app.core.domain.usecases.search.RecentRestaurantSearchUseCase
import com.prinelio.app.core.domain.usecases.search.RestaurantSearchUseCase
import com.prinelio.app.core.domain.usecases.user.UserDataRequester
import com.prinelio.app.layers.presentation.base.BaseViewModel
import com.prinelio.app.managers.ClickStreamManager
import com.prinelio.app.models.Tracking
import io.reactivex.disposables.Disposable

class SearchViewModel(
        initialState: SearchState,
        private val autoCompleteV2: AutoCompleteUseCase,
        private val restaurantSearch: RestaurantSearchUseCase,
        private val recentRestaurantSearchUseCase: RecentRestaurantSearchUseCase,
        private val userDataUIRequester: UserDataRequester,
        private val lazySchedulers: LazySchedulers) : BaseViewModel<SearchState>(initialState) {

    /**
     * This runs during construction, before clickStreamManagerLazy below is initialized, so
     * nothing called from here may touch clickStreamManager.
     */
    init {
        initialize()
        fetchUserData()
        fetchRecentSearches()
    }

    companion object : MvRxViewModelFactory<SearchViewModel, SearchState> {
        /**
         * MvRx calls this to build the view model with the given state, and every dependency is
         * created fresh here rather than passed in.
         */
        override fun create(viewModelContext: ViewModelContext, state: SearchState): SearchViewModel? {
            return SearchViewModel(state,
									AutoCompleteUseCase(),
									RestaurantSearchUseCase(),
									RecentRestaurantSearchUseCase(),
									UserDataRequester(),
									LazySchedulers()
            )
        }

    }

	private val clickStreamManagerLazy = lazy {
		ClickStreamManager()
	}

    /**
     * serviceId and branchId come from the loaded user data. Each call subscribes a new request,
     * and whichever request emits last sets autoComplete.
     */
    private fun fetchAutoComplete(query: String, serviceId : String, branchId : String) {
        autoCompleteV2.invoke(query, serviceId, branchId)
                .subscribeOn(lazySchedulers.io())
                .observe { copy(autoComplete = it) }
    }

    private fun fetchRecentSearches() {
        recentRestaurantSearchUseCase.execute()
                .subscribeOn(lazySchedulers.io())
                .observeSingle { copy(recentRestaurantSearch = it) }
    }

    /**
     * The returned Disposable is discarded by init.
     */
    private fun fetchUserData(): Disposable {
        return userDataUIRequester.call()
                .subscribeOn(lazySchedulers.io())
                .observe { copy(userData = it) }
    }

    /**
     * The first call creates the ClickStreamManager through the lazy delegate.
     */
    fun createTracking(position : Int, recommended : Boolean) : Tracking {
		return clickStreamManager.getTracking(position, 5, recommended)
    }

    /** Stores the query and requests suggestions once the user data has loaded. */
    fun updateQuery(_query: String?) {
        setState {
            var updatedState = copy(query = Success(_query))
            // userData is read from the current state inside the reducer. An empty text such as ""
            // stores Success("") and requests nothing.
            if (_query.toString().isNotEmpty() && userData is Success) {
                fetchAutoComplete(_query.toString(),
                        userData().service.uuid,
                        userData().branch.uuid)
            }
            updatedState
        }
    }

	private val clickStreamManager by clickStreamManagerLazy

}
