/*
 * Shows dish search results in a recycler list driven by an activity-scoped SearchViewModel. Each
 * state change rebuilds the Epoxy models: a shimmer while the first page loads, an empty-result
 * model plus an analytics event when a search returns nothing, then one row per item in state.
 * Tapping a row logs a search event and opens the restaurant screen for that dish. Scrolling near
 * the end asks the view model for the next page. The binding is only valid between onCreateView
 * and onDestroyView.
 */
package app.fragments2

import com.airbnb.mvrx.Success
import com.airbnb.mvrx.Uninitialized
import com.airbnb.mvrx.activityViewModel
import com.airbnb.mvrx.withState
import com.airbnb.mvrx.Fail
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.analytics.AnalyticsParams
import app.analytics.DisplayLabels
import app.search.model.AutoCompleteItemModel
import app.search.model.EmptySearchResultModel
import app.search.model.ShimmerAutoCompleteModel
import app.ui.binding.SearchBinding
import app.util2.EndlessScrollListener
import com.airbnb.epoxy.EpoxyVisibilityTracker
import com.airbnb.epoxy.EpoxyController
import com.prinelio.app.R
import com.prinelio.app.prinelioApplication
import com.prinelio.app.layers.presentation.base.BaseMvRxRecyclerFragment
import com.prinelio.app.layers.presentation.features.delivery.UserData2
import com.prinelio.app.views.activities.RestaurantActivity
import com.prinelio.datasource.remote.model.others.SearchItemsResponse

class SearchItemsFragment : HiltRecyclerFragment() {

    /**
     * The key is the class name, so every fragment in the activity asking for this key gets the
     * same instance and sees the same search state.
     */
    private val searchItemsViewModel: SearchViewModel by activityViewModel(
        viewModelClass = SearchViewModel::class,
        keyFactory = { SearchViewModel::class.java.name }
    )
    private lateinit var endlessScrollListener: EndlessScrollListener
    private var binding: SearchBinding? = null

    /**
     * Throws if called before onCreateView or after onDestroyView, because the binding is null
     * outside the view's lifetime.
     */
    private fun getBinding() = binding!!

    companion object {
        fun newInstance(): SearchItemsFragment {
            return SearchItemsFragment()
        }
    }

    private fun setupEpoxy() {
        EpoxyVisibilityTracker().attach(recyclerView)
    }

    /**
     * The action value comes from the state's search source, and the source is fixed to dish
     * search so these events can be told apart from other searches.
     */
    private fun trackSearch(action: String?, userData: UserData2, keyword: String, position: Int) {
        prinelioApplication.applicationInstance.prineLioAnalytics.track(
            "Action: Restaurant Search",
            AnalyticsParams()
                .put("Action", action)
                .put("Position", position)
                .put("Area", userData.area.name)
                .put(
                    "Area Ordering Flag",
                    DisplayLabels.yesNoLabel(userData.area.orderingEnabled)
                )
                .put("Keyword", keyword)
                .put("Source", "DISH_SEARCH")
        )
    }

    private fun openRestaurantForItem(
        position: Int,
        userData: UserData2,
        searchItem: SearchItemsResponse.SearchItem,
        query: String
    ) {
        // Reads the current state once, so the tracked action and the source passed to the
        // activity come from the same snapshot.
        withState(searchItemsViewModel) { state ->
            trackSearch(state.searchSourceTpe, userData, query, position)
            RestaurantActivity.startForDish(
                requireContext(),
                searchItem.restaurant.shortCode,
                searchItemsViewModel.getTracking(position, false),
                state.searchSourceTpe,
                searchItem.item.uuid
            )
        }
    }

    private fun buildModels(controller: EpoxyController, state: SearchItemsState) {
        // Nothing is rendered until both query and userData are Success.
        if (state.query is Success && state.userData is Success) {
            when (state.searchItemAsync) {
                is Uninitialized -> {
                }

                is com.airbnb.mvrx.Loading -> {
                    // The shimmer appears only while page 1 loads, so loading a later page keeps
                    // the rows already shown instead of a placeholder.
                    if (state.page == 1) {
                        ShimmerAutoCompleteModel().apply {
                            id("shimmer item search")
                            controller.add(this)
                        }
                    }
                }
                is Success -> {
                    // The empty model needs both an empty list and a non-empty query; a null or ""
                    // query with no items renders nothing.
                    if (state.items.isEmpty() && !state.query()
                            .isNullOrEmpty()
                    ) {
                        EmptySearchResultModel().apply {
                            id("empty items result")
                            query(state.query().toString())
                            resultType(getString(R.string.label_dish))
                            controller.add(this)
                        }

                        // This event is sent from inside model building, so it fires once for each
                        // rebuild that happens while the state stays empty.
                        prinelioApplication.applicationInstance.prineLioAnalytics.track(
                            "Screen: No Search Results",
                            AnalyticsParams().put("Keyword",
                                state.query())
                        )
                    }
                }
                is Fail -> {
                }
            }

            // Rows are added whatever the request status is, so existing items stay on screen
            // during Loading and after Fail.
            val userData = state.userData()
            val query = state.query().toString()
            state.items.forEachIndexed { index, searchItem ->
                AutoCompleteItemModel().apply {
                    // Keying rows by item uuid lets Epoxy diff rows across pages, and together
                    // with duplicate filtering a uuid that repeats is shown once.
                    id(searchItem.item.uuid)
                    searchItem(searchItem)
                    clickListener {
                        // The index, user data and query are captured when the model is built, so
                        // a click reports the values from that build.
                        openRestaurantForItem(index, userData, searchItem, query)
                    }
                    controller.add(this)
                }
            }
        }
    }

    override fun epoxyController(): BaseMvRxRecyclerFragment.MvRxEpoxyController {
        return simpleController(searchItemsViewModel) { state ->
            buildModels(this, state)
        }.apply {
            // Models whose ids repeat are dropped. For example, an item returned on both page 1
            // and page 2 appears only once.
            setFilterDuplicates(true)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The view is not attached here; the fragment manager adds the returned root to the
        // container itself.
        binding = SearchBinding.inflate(inflater, container, false)
        return getBinding().root
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Clearing the reference stops the fragment from holding views after they are destroyed;
        // getBinding() throws from here until the next onCreateView.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupEpoxy()

        endlessScrollListener = object : EndlessScrollListener(true) {
            override fun onLoadMore() {
                // Loads more only when userData and query are both Success and the query is non-null,
                // passing the current page as it is.
                withState(searchItemsViewModel) { state ->
                    if (state.userData is Success && state.query is Success)
                        // A Success holding null sends no request.
                        state.query()?.let { query ->
                            searchItemsViewModel.searchItem(
                                query,
                                state.userData().zone.uuid,
                                state.page
                            )
                        }
                }
            }
        }
        getBinding().recyclerView.itemAnimator = null
        // The listener must be built before it is added here; it is a lateinit field, so reading
        // it earlier would throw.
        getBinding().recyclerView.addOnScrollListener(endlessScrollListener)
    }
}
