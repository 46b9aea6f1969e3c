/*
 * Shows restaurant search results in an Epoxy list driven by the activity-scoped
 * SearchRestaurantsViewModel. Each state change rebuilds the models: a shimmer while the first
 * page loads, an empty-result card for a non-empty query with no hits, and one row per loaded
 * restaurant. Scrolling near the end asks the view model for more results, and tapping a row
 * records an analytics event before opening that restaurant.
 */
package app.restaurants.search

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.analytics.AnalyticsParams
import app.analytics.DisplayLabels.yesNoLabel
import app.search.model.EmptySearchResultModel
import app.search.model.SearchRestaurantModel
import app.search.model.ShimmerSearchResultModel
import app.ui.binding.SearchBinding
import app.util2.EndlessScrollListener
import com.airbnb.epoxy.EpoxyVisibilityTracker
import com.airbnb.epoxy.EpoxyController
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.activityViewModel
import com.airbnb.mvrx.withState
import com.prinelio.app.R
import com.prinelio.app.prinelioApplication
import com.prinelio.app.layers.presentation.base.BaseMvRxRecyclerFragment
import com.prinelio.app.layers.presentation.features.delivery.UserData2
import com.prinelio.app.views.activities.RestaurantActivity
import com.prinelio.datasource.remote.model.restaurant.Restaurant

class RestaurantSearchFragment : HiltInjectedFragment() {

    /**
     * Scoped to the host activity, so this state outlives the fragment's view and is shared with
     * any other fragment in that activity that asks for it.
     */
    private val searchViewModel: SearchRestaurantsViewModel by activityViewModel()

    private var binding: SearchBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, so use it only while the view
     * exists.
     */
    private val getBinding get() = binding!!

    private lateinit var endlessScrollListener : EndlessScrollListener


    /**
     * Attaching the tracker is what makes visibility callbacks on the list's models fire.
     */
    private fun setupRecycler() {
        EpoxyVisibilityTracker().attach(recyclerView)
    }

    /**
     * Logs the tap with its list position and area, then opens the restaurant by short code,
     * passing the tracking data that the view model builds from the same position.
     */
    private fun trackAndOpenRestaurant(
        index: Int,
        data: UserData2,
        restaurant: Restaurant,
        query: String
    ) {
        prinelioApplication.instance.prineLioAnalytics.registerCallback(
            "Action: Restaurant Search",
            AnalyticsParams()
                .put("Action", "Search: Results screen")
                .put("Position", index)
                .put("Area", data.area.name)
                .put("Area Ordering Flag", yesNoLabel(data.area.orderingEnabled))
                .put("Keyword", query)
                .put("Source", "RESTAURANT_SEARCH")

        )

        RestaurantActivity.startWithShortCode(
            context,
            restaurant.data.shortCode,
            searchViewModel.getTracking(
                index,
                restaurant.data.recommended
            ),
            "Search: Results screen"
        )
    }

    /**
     * Draws nothing until both query and userData are Success. After that, the status rows depend
     * on searchRestaurantsAsync, while the restaurant rows come from state.restaurants whatever
     * that status is.
     */
    private fun bindRestaurants(controller: EpoxyController, state: SearchRestaurantsState) {
        val query = state.query
        val userData = state.userData

        if (query is Success && userData is Success) {
            val _data = userData.invoke()
            val _query = query.invoke()

            if (state.searchRestaurantsAsync is Loading) {
                // The shimmer shows only for the first page. When a later page loads, the rows
                // already loaded stay on screen without it.
                if (state.page == 1) {
                    controller.add(
                        ShimmerSearchResultModel()
                            .id("shimmer search result")
                    )
                }
            } else if (state.searchRestaurantsAsync is Success) {
                if (state.restaurants.isEmpty()) {
                    // A null or blank query with no results draws nothing, not the empty card.
                    if (!_query.isNullOrEmpty()) {
                        controller.add(
                            EmptySearchResultModel()
                                .id("empty restaurants result")
                                .query(_query)
                                .resultType(getString(R.string.label_restaurant))
                        )
                        // Runs while models are being built, so this event is sent on every
                        // rebuild in which the result stays empty for a non-empty query.
                        prinelioApplication.instance.prineLioAnalytics.registerCallback(
                            "Screen: No Search Results",
                            AnalyticsParams()
                                .put("Keyword", _query)
                        )
                    }
                }
            } else if (state.searchRestaurantsAsync is Fail) {

            }

            // Row ids are restaurant UUIDs. If a UUID repeats across pages, the
            // duplicate-filtering set below keeps only the first such row.
            state.restaurants.forEachIndexed { index, restaurant ->
                controller.add(
                    SearchRestaurantModel()
                        .id(restaurant.uuid)
                        .area(_data.area)
                        .restaurant(restaurant)
                        .clickListener {
                            // index is the row's position across all loaded pages. For example,
                            // the first restaurant on page two reports one more than the last
                            // index of page one.
                            trackAndOpenRestaurant(index, _data, restaurant, _query.toString())

                        }
                )
            }

        }
    }

    override fun epoxyController(): BaseMvRxRecyclerFragment.MvRxEpoxyController = simpleController(searchViewModel) { state ->

        bindRestaurants(this, state)

    }.apply {
        // Drops models whose id repeats, instead of letting Epoxy fail on duplicate ids.
        setFilterDuplicates(true)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = SearchBinding.inflate(inflater, container, false)
        return getBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the view binding so the destroyed view hierarchy is not held past the view's
        // lifetime.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupRecycler()
        // The listener reads the current state when it fires, so it always uses the latest query,
        // area and page.
        endlessScrollListener = object : EndlessScrollListener(true) {
            override fun onLoadMore() {
                withState(searchViewModel) { state ->
                    if (state.userData is Success && state.query is Success) {
                        val data = state.userData.invoke()

                        // A null query skips the load. state.page is passed as stored, so the view
                        // model decides which page it means.
                        state.query.invoke()?.let {
                            searchViewModel.searchRestaurant(
                                it,
                                data.city.uuid,
                                data.area.uuid,
                                state.page
                            )
                        }

                    }
                }
            }
        }
        // Turns off item animations, so pages being added and the shimmer being replaced show up
        // without animated transitions.
        getBinding.recyclerView.itemAnimator = null
        getBinding.recyclerView.addOnScrollListener(endlessScrollListener)
    }

    companion object {
        /**
         * Takes no arguments, because all search input comes from the shared view model.
         */
        fun create() = RestaurantSearchFragment()

    }

}
