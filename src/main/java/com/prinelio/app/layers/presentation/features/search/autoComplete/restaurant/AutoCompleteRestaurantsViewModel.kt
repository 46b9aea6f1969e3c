/*
 * Drives restaurant autocomplete by loading the user's data at creation and, for each non-null
 * query passed to updateQuery, searching with the user's area and address UUIDs once that data has
 * loaded. Both requests run on the IO scheduler, and execute writes their Loading, Success or Fail
 * states into the view model's state. One click-stream manager is reset after each successful
 * search and also supplies tracking for result items.
 */
package com.prinelio.app.layers.presentation.features.search.autoComplete.restaurant

import android.annotation.SuppressLint
import clickstream.ClickStreamManager
import com.airbnb.mvrx.MvRxViewModelFactory
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.ViewModelContext
import com.prinelio.app.layers.presentation.base.BaseViewModel
import com.prinelio.app.models.Tracking
import repositories.AutoCompleteRestaurantsRepository
import requesters.UserDataUIRequester
import app.schedulers.DefaultSchedulerProvider as LazySchedulers

class AutoCompleteRestaurantsViewModel(
  initialState: AutoCompleteRestaurantsState,
  private val autoCompleteRestaurants: AutoCompleteRestaurantsRepository,
  private val userDataUIRequester: UserDataUIRequester,
  private val lazySchedulers: LazySchedulers
) : BaseViewModel<AutoCompleteRestaurantsState>(initialState) {

  /**
   * Created on first use and shared by requestAutoComplete and getTracking, so tracking always
   * uses the token from the latest successful search.
   */
  private val clickStreamManager by lazy { ClickStreamManager() }

  init {
    t()
    loadUserData()
  }

  @SuppressLint("CheckResult")
  private fun requestAutoComplete(query: String, areaUUid: String, addressUUid: String) {
    autoCompleteRestaurants(query, areaUUid, addressUUid)
      .doOnSuccess {
        // Restart click-stream tracking with the token of the new result set
        clickStreamManager.reset()
        clickStreamManager.updateToken(1, it.token)
      }
      .subscribeOn(lazySchedulers.io())
      .execute { copy(state = it) }
  }

  @SuppressLint("CheckResult")
  private fun loadUserData() = userDataUIRequester.call()
    .subscribeOn(lazySchedulers.io())
    .execute { copy(userData = it) }

  companion object : MvRxViewModelFactory<AutoCompleteRestaurantsViewModel, AutoCompleteRestaurantsState> {

    override fun create(
      viewModelContext: ViewModelContext,
      state: AutoCompleteRestaurantsState
    ): AutoCompleteRestaurantsViewModel {
      // Each view model gets its own new repository, requester and scheduler provider.
      return AutoCompleteRestaurantsViewModel(
        state, AutoCompleteRestaurantsRepository(),
        UserDataUIRequester(),
        LazySchedulers()
      )

    }

  }
  fun getTracking(index: Int, isRecommended: Boolean): Tracking {
    return clickStreamManager.getTracking(index, 10, isRecommended)
  }

  fun updateQuery(query: String?) {
    setState {
      val newQuery = Success(query)
      // A query set before userData reaches Success is stored but not searched, and loading user
      // data does not replay it, so only the next updateQuery triggers a search. A null query
      // starts no search and leaves earlier results in state.
      if (userData is Success && query != null) {
        requestAutoComplete(
          query,
          userData().area.uuid,
          userData().address.uuid
        )
      }
      copy(query = newQuery)
    }
  }
}
