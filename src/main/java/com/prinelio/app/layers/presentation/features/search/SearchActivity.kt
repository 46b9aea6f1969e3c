/*
 * Runs a search screen in which typed text is debounced and then routed to one of three result
 * fragments, depending on which chip in the search-type group is checked. Keystrokes go into
 * queryRelay, are thinned to the latest distinct non-empty value, stored in keyword, and pushed
 * into the matching activity-scoped view model after its fragment is swapped into the container.
 * The chip listener and the debounced subscriber both read screenName: typing sets it to
 * autocomplete, while submitting resets it to results. Analytics events fire on screen open, on
 * the first non-empty query and on each submit.
 */
package com.prinelio.app.layers.presentation.features.search

import app.analytics.AnalyticsParams
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.SearchView
import androidx.core.app.ActivityOptionsCompat
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import autocomplete.restaurants.AutoCompleteRestaurantsFragment
import autocomplete.restaurants.AutoCompleteRestaurantsState
import autocomplete.restaurants.AutoCompleteRestaurantsViewModel
import com.airbnb.mvrx.ActivityViewModelContext
import com.airbnb.mvrx.MavericksViewModelProvider
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.lifecycleAwareLazy
import com.airbnb.mvrx.withState
import com.prinelio.app.R
import app.ui.binding.DeliverySearchBinding
import com.prinelio.app.prinelioApplication
import app.config.RemoteConfig
import extensions.EdgeToEdgeHelper
import util.ext.replaceFragment
import extensions.setOnDebouncedClickListener
import app.restaurants.search.RestaurantSearchFragment
import app.restaurants.search.SearchRestaurantsState
import app.restaurants.search.SearchRestaurantsViewModel
import app.fragments2.SearchItemsFragment
import app.fragments2.SearchItemsState
import app.fragments2.SearchViewModel
import io.reactivex.BackpressureStrategy
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit

class SearchActivity : SearchBaseActivity<DeliverySearchBinding>() {

    companion object {

        /**
         * Launches the screen with the source, area and flags as extras. A shared-element
         * transition is used only when the header-v2 flag is false; otherwise the options are null
         * and the activity starts without a transition bundle.
         */
        @JvmStatic
        fun start(
            activity: FragmentActivity,
            searchView: View,
            sharedElementName: String,
            previousSource: String,
            area: String,
            areaEnabled: Boolean,
            isHeaderV2Enabled: Boolean = false
        ) {
            val intent = Intent(activity, SearchActivity::class.java).apply {
                putExtra("PREVIOUS_SOURCE_EXTRA", previousSource)
                putExtra("AREA_EXTRA", area)
                putExtra("AREA_ENABLED_EXTRA", areaEnabled)
                putExtra("is_header_v2_enabled", isHeaderV2Enabled)
            }
            // Reads the flag back from the intent, so it always equals isHeaderV2Enabled.
            val isHeaderV2 = intent.getBooleanExtra("is_header_v2_enabled", false)
            val options =
                if (!isHeaderV2)
                    ActivityOptionsCompat.makeSceneTransitionAnimation(activity, searchView, sharedElementName)
                else
                    null

            activity.startActivity(intent, options?.toBundle())
        }
    }

    /**
     * Holds the last non-empty debounced query and is null until the first one arrives; all three
     * show methods pass it to their view model.
     */
    private var keyword: String? = null
    /**
     * Decides the fragment shown for the restaurants chip: "Search: Autocomplete" shows
     * autocomplete, and any other value shows RestaurantSearchFragment.
     */
    private var screenName = "Search: Results screen"

    /**
     * Created lazily on first access, keyed by class name in the activity's context, so repeated
     * lookups return the same instance.
     */
    private val autoCompleteViewModel: AutoCompleteRestaurantsViewModel by lifecycleAwareLazy(this) {
        MavericksViewModelProvider.get(
            AutoCompleteRestaurantsViewModel::class.java,
            AutoCompleteRestaurantsState::class.java,
            ActivityViewModelContext(this, intent.extras?.get("mavericks:arg")),
            AutoCompleteRestaurantsViewModel::class.java.name
        )
    }

    private val searchItemsViewModel: SearchViewModel by lifecycleAwareLazy(this) {
        MavericksViewModelProvider.get(
            SearchViewModel::class.java,
            SearchItemsState::class.java,
            ActivityViewModelContext(this, intent.extras?.get("mavericks:arg")),
            SearchViewModel::class.java.name
        )
    }

    private val dishesViewModel: SearchRestaurantsViewModel by lifecycleAwareLazy(this) {
        MavericksViewModelProvider.get(
            SearchRestaurantsViewModel::class.java,
            SearchRestaurantsState::class.java,
            ActivityViewModelContext(this, intent.extras?.get("mavericks:arg")),
            SearchRestaurantsViewModel::class.java.name
        )
    }

    private val disposables = CompositeDisposable()
    private val queryRelay = PublishSubject.create<String>()
    /**
     * With the LATEST strategy, a slow downstream gets only the newest query rather than a
     * backlog.
     */
    private val queryObservable = queryRelay
        .toFlowable(BackpressureStrategy.LATEST)

    /**
     * Ensures the "Start Search" token is set once per activity instance, on the first non-empty
     * query.
     */
    private var startSearchPending = true

    override fun getBindingInflater(): ((LayoutInflater) -> DeliverySearchBinding) =
        { inflater -> DeliverySearchBinding.inflate(inflater) }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate so it can set up the window before the layout is inflated.
        EdgeToEdgeHelper.applyTo(this, window, R.id.appBar)
        super.onCreate(savedInstanceState)

        supportStartPostponedEnterTransition()
        binding.etSearchView.queryHint =
            if (intent.getBooleanExtra("is_header_v2_enabled", false)) getString(R.string.hint_search_restaurant_v2) else getString(R.string.hint_search_restaurant)
        binding.chipDishes.isVisible =
            !RemoteConfig.getBooleanConfig("Hide_Dish_Search")

        binding.etSearchView.requestFocus()

        binding.etSearchView.setOnQueryTextListener(
            object : SearchView.OnQueryTextListener, SearchView.OnCloseListener {
                override fun onClose(): Boolean {
                    binding.etSearchView.setQuery("", false)
                    return false
                }

                // trackSearchClick runs first, so it records the chip and screenName as they were
                // before the submit resets them. clearCheck comes before check so the change
                // listener fires even if restaurants was already checked. With screenName set to
                // results, this shows RestaurantSearchFragment.
                override fun onQueryTextSubmit(query: String?): Boolean {
                    trackSearchClick()
                    screenName = "Search: Results screen"
                    binding.chipGroupSearchType.clearCheck()
                    binding.chipGroupSearchType.check(R.id.chipRestaurants)
                    binding.etSearchView.clearFocus()

                    // Returning false leaves the SearchView to apply its default submit handling.
                    return false
                }

                override fun onQueryTextChange(newText: String?): Boolean {
                    // Every keystroke goes into the relay, and the debounced subscriber decides
                    // what to show.
                    queryRelay.onNext(newText.toString())
                    return true
                }
            }
        )

        binding.btnCancel.setOnDebouncedClickListener { onBackPressed() }

        // Fires only when the checked chip changes; the -1 sent by clearCheck matches no branch
        // and does nothing.
        binding.chipGroupSearchType.setOnCheckedChangeListener { _, checkedId ->
            when (checkedId) {
                R.id.chipRestaurants -> {
                    if (screenName == "Search: Autocomplete") {
                        showAutocomplete()
                    } else {
                        showDishSearch()
                    }
                }

                R.id.chipDishes -> {
                    showSearchResults(screenName)
                }
            }
        }

        // Example: typing "piz" and then "pizza" within 500 ms emits only "pizza". A repeat of the
        // same text is dropped by distinctUntilChanged, and empty text passes through but is
        // ignored below.
        val cd = queryObservable
            .debounce(500, TimeUnit.MILLISECONDS)
            .subscribeOn(Schedulers.io())
            .distinctUntilChanged()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                if (it.isNotEmpty()) {
                    keyword = it
                    screenName = "Search: Autocomplete"
                    // On the first query the chip group is still hidden. Showing it and checking
                    // restaurants triggers the chip listener, which shows autocomplete because
                    // screenName was just set to autocomplete. After that, the fragment for the
                    // chip already checked is refreshed directly.
                    if (!binding.chipGroupSearchType.isVisible) {
                        binding.chipGroupSearchType.visibility = View.VISIBLE
                        binding.chipGroupSearchType.check(R.id.chipRestaurants)
                    } else {
                        if (binding.chipGroupSearchType.checkedChipId == R.id.chipRestaurants) {
                            showAutocomplete()
                        } else {
                            showSearchResults(screenName)
                        }
                    }
                    if (startSearchPending) {
                        prinelioApplication
                            .getApplicationInstance().prineLioAnalytics.setToken(
                                "Action: Start Search"
                            )
                        startSearchPending = false
                    }
                }
            }
        // Kept so onDestroy can stop the subscriber before the binding is gone.
        disposables.add(cd)

        // Logged on every onCreate, so a recreated activity logs the screen view again.
        prinelioApplication
            .getApplicationInstance().prineLioAnalytics.registerCallback(
                "Screen: View Autocomplete", AnalyticsParams()
                    .add("SourceScreen", intent.getStringExtra("PREVIOUS_SOURCE_EXTRA"))
                    .add("Area", intent.getStringExtra("AREA_EXTRA"))
                    .add("Area Ordering Flag", intent.getBooleanExtra("AREA_ENABLED_EXTRA", false))
            )
    }

    /**
     * The fragment is replaced first, and then the keyword is set on the shared view model.
     */
    private fun showAutocomplete() {
        replaceFragment(AutoCompleteRestaurantsFragment.create(), R.id.container, false)
        autoCompleteViewModel.setSearchKeyword(keyword)
    }

    private fun showDishSearch() {
        replaceFragment(RestaurantSearchFragment.create(), R.id.container, false)
        dishesViewModel.setQuery(keyword)
    }

    /**
     * The screenName parameter shadows the field. The current value is passed to the view model as
     * the source.
     */
    private fun showSearchResults(screenName: String) {
        replaceFragment(SearchItemsFragment.newInstance(), R.id.container, false)
        searchItemsViewModel.setQuery(keyword)

        searchItemsViewModel.setSource(screenName)
    }

    /**
     * Reads both states synchronously. The autocomplete results list depends on the checked chip:
     * names from a loaded restaurant state for restaurants, names from non-empty items for dishes,
     * and an empty list otherwise.
     */
    private fun trackSearchClick() {
        withState(
            searchItemsViewModel,
            autoCompleteViewModel
        ) { itemsState, autoCompleteState ->
            val userDataAsync = autoCompleteState.userData
            // The event is only sent once the user's area is known
            if (userDataAsync is Success) {
                // Invoking the Success async unwraps its value.
                val userData = userDataAsync()
                val restaurantsAsync = autoCompleteState.state
                val autocompletePlaceIds =
                    when {
                        restaurantsAsync is Success &&
                            binding.chipGroupSearchType.checkedChipId == R.id.chipRestaurants ->
                            restaurantsAsync().data?.data?.map { it.data.name }
                        itemsState.items.isNotEmpty() && binding.chipGroupSearchType.checkedChipId == R.id.chipDishes ->
                            itemsState.items.map { it.item.data.name }
                        else -> emptyList<String>()
                    }
                prinelioApplication
                    .getApplicationInstance()
                    .prineLioAnalytics
                    .registerCallback(
                        "Action: Clicked on Search Button",
                        AnalyticsParams()
                            .add(
                                "Source",
                                if (binding.chipGroupSearchType.checkedChipId == R.id.chipRestaurants) {
                                    "RESTAURANT_SEARCH"
                                } else {
                                    "DISH_SEARCH"
                                }
                            )
                            .add("Keyword", keyword)
                            .add("Area", userData.area)
                            .add("Area Ordering Flag", userData.area.orderingEnabled)
                            .add("Autocomplete Results", autocompletePlaceIds)
                    )
            }
        }
    }

    /**
     * Disposing after super.onDestroy stops the debounced subscriber from touching the binding
     * once the screen is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        disposables.dispose()
    }
}
