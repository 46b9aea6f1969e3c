/*
 * Loads the user data once when the view model is created and runs a restaurant autocomplete
 * search for each keyword it is given. The results are stored in the state. setSearchKeyword
 * records the query and starts a search only when the user data has already succeeded and the
 * keyword is non-null. Each response's token is stored in a tracking factory, which getTracking
 * later reads to build click tracking for each result position.
 */
package autocomplete.restaurants

import app.restaurantsearch.RestaurantSearchV2Function
import app.support.TrackingFactory
import app.user.UserListTask
import com.airbnb.mvrx.hilt.HiltMavericksViewModelFactory
import app.schedulers.SchedulerProvider
import com.airbnb.mvrx.BaseMvRxViewModel
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.Success
import com.prinelio.datasource.remote.model.others.Tracking

class AutoCompleteRestaurantsViewModel(
    initialState: AutoCompleteRestaurantsState,
    private val autoCompleteRestaurants: RestaurantSearchV2Function,
    private val userDataUIRequester: UserListTask,
    private val lazySchedulers: SchedulerProvider
) : BaseMvRxViewModel<AutoCompleteRestaurantsState>(initialState) {

    /**
     * Created on first use and shared by the search callback, which writes to it, and getTracking,
     * which reads from it.
     */
    private val clickStreamManager by lazy {
        TrackingFactory()
    }

    init {
        logStateChanges()
        observeUserData()
    }

    private fun autoCompleteSearch(query: String, cityUid: String, areaUid: String) {
        val request =
            autoCompleteRestaurants.invoke(query = query, cityUUID = cityUid, areaUUID = areaUid)

        val withSchedulers =
            request.doOnNext {
                // Clearing before storing the new token means tracking always refers to the latest
                // response.
                clickStreamManager.clear()
                clickStreamManager.putLabel(1, it.token)
            }
                .subscribeOn(lazySchedulers.io())

        // execute puts Loading, then Success or Fail, into state as the request runs. This is what
        // switches the fragment between the shimmer and the results.
        withSchedulers.execute { copy(state = it) }
    }

    private fun observeUserData() = userDataUIRequester
        .call()
        .subscribeOn(lazySchedulers.io())
        .execute { copy(userData = it) }

    /**
     * Depends on a search response having set the token. If no search has completed yet, the
     * factory holds whatever state it has before any label is put.
     */
    fun getTracking(index: Int, recommended: Boolean): Tracking =
        clickStreamManager.createTrackingFromIndex(index, 10, recommended)

    fun setSearchKeyword(keyword: String?) = setState {
        val query = Success(keyword)
        // searches right away once the user data (city and area) is known
        if (userData is Success && keyword != null) {
            autoCompleteSearch(
                keyword,
                userData()!!.city.uuid,
                userData()!!.area.uuid
            )
        }
        copy(query = query)
    }

    companion object :
        MavericksViewModelFactory<AutoCompleteRestaurantsViewModel, AutoCompleteRestaurantsState> by HiltMavericksViewModelFactory(
            AutoCompleteRestaurantsViewModel::class.java
        )
}
