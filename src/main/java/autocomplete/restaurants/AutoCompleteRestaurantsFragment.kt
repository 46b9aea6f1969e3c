/*
 * Shows restaurant autocomplete results in an Epoxy list driven by the activity-scoped view
 * model's state. Each state change reruns buildModels, which renders only when both the query and
 * the user data have succeeded: a shimmer while the search loads, then a folder carousel, an
 * empty-result card or one row per restaurant. Tapping a folder opens the folder screen and logs a
 * dish discovery event. Tapping a restaurant logs a search event, then opens the restaurant with
 * tracking built by the view model.
 */
package autocomplete.restaurants

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.analytics.AnalyticsParams
import app.analytics.DisplayLabels
import app.epoxy.items.TagV2Model
import app.prefs.LocaleHelper
import app.search.model.AutoCompleteRestaurantModel
import app.search.model.EmptySearchResultModel
import app.search.model.ShimmerAutoCompleteModel
import app.ui.binding.SearchBinding
import app.ui.widgets.SpacingDecoration
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyVisibilityTracker
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.Uninitialized
import com.airbnb.mvrx.activityViewModel
import com.prinelio.app.R
import com.prinelio.app.prinelioApplication
import com.prinelio.app.epoxy.LinearCarouselModel
import com.prinelio.app.layers.presentation.base.BaseMvRxRecyclerFragment
import com.prinelio.app.layers.presentation.features.delivery.UserData2
import com.prinelio.app.layers.presentation.features.delivery.folders.FolderActivity
import com.prinelio.app.views.activities.RestaurantActivity
import com.prinelio.datasource.remote.model.others.FolderResponse
import com.prinelio.datasource.remote.model.restaurant.Restaurant
import kotlin.math.roundToInt

class AutoCompleteRestaurantsFragment : AutoCompleteRestaurantsBaseFragment() {
    private var binding: SearchBinding? = null
    /**
     * Scoped to the host activity rather than this fragment, so the state and the loaded results
     * outlive this fragment's view.
     */
    private val autoCompleteViewModel: AutoCompleteRestaurantsViewModel by activityViewModel()
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding is only valid between here and onDestroyView, which clears it so the
        // fragment does not keep views after they are destroyed.
        binding = SearchBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }


    private fun buildModels(controller: EpoxyController, state: AutoCompleteRestaurantsState) {
        // If either value is not yet Success, no models are added and the list stays empty. For
        // example, query Success("piz") with user data still Loading shows not even the shimmer.
        if (state.query is Success && state.userData is Success) {
            when (state.state) {
                is Uninitialized -> {

                }
                is Loading -> {
                    controller.add(
                        ShimmerAutoCompleteModel()
                            .id("shimmer restaurant auto complete")
                    )
                }
                is Success -> {
                    // Folders
                    val result = state.state()
                    // A null tags list adds no carousel, but an empty list still adds a carousel
                    // with no items.
                    result.data?.tags?.also { folders ->
                        controller.add(
                            LinearCarouselModel()
                                .id("folders")
                                .setModels(buildFolderModels(folders, state.userData()))
                                .setNumViewsToShowOnScreen(3f)
                                .setEnableNestedScrolling(false)
                                .setItemDecorations(createItemDecorations())
                        )
                    }

                    // The empty card needs both no restaurants and a non-empty query, so an empty
                    // query with no results shows nothing here, while the folder carousel above
                    // can still appear.
                    if (result.data?.data.isNullOrEmpty() && !state.query().isNullOrEmpty())
                        controller.add(
                            EmptySearchResultModel()
                                .id("empty restaurants result")
                                .query(state.query().toString())
                                .resultType(getString(R.string.label_restaurant))
                        )
                    // The index is the row's position among the restaurants and becomes the
                    // Position sent to analytics and to getTracking.
                    result.data?.data?.forEachIndexed { index, restaurant ->
                        controller.add(
                            AutoCompleteRestaurantModel()
                                .id(restaurant.uuid)
                                .query(state.query().toString())
                                .restaurantLogo(restaurant.data.logo)
                                .restaurantName(restaurant.data.name)
                                .cuisines(restaurant.data.cuisines)
                                .clickListener {
                                    // The lambda keeps the state from this build, so a tap reports
                                    // the query and user data that were current when the row was
                                    // built.
                                    trackRestaurantSearch(
                                            index,
                                            state.userData(),
                                            restaurant,
                                            state.query().toString()
                                    )
                                }
                        )
                    }

                }
                is Fail -> {

                }
            }
        }
    }

    private fun setupRecyclerView() {
        // The tracker makes Epoxy deliver visibility callbacks for the models shown in this list.
        EpoxyVisibilityTracker().attach(binding!!.recyclerView)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupRecyclerView()
        // With no item animator, rebuilt models replace the old ones without change animations.
        binding!!.recyclerView.itemAnimator = null
    }

    override fun epoxyController(): BaseMvRxRecyclerFragment.MvRxEpoxyController {
        return simpleController(autoCompleteViewModel) { state -> buildModels(this, state) }
            .apply {
                // Models with a repeated id are dropped instead of making Epoxy fail, so repeated
                // restaurant uuids or folder ids do not break the build.
                setFilterDuplicates(true)
            }
    }

    /**
     * Gives carousel items a gap of the half-spacing dimension, rounded to whole pixels, and
     * passes the current language code to the decoration.
     */
    private fun createItemDecorations() = arrayOf(
        SpacingDecoration(
            resources.getDimension(R.dimen.spacing_half).roundToInt(),
            0,
            LocaleHelper.getLanguageCode(context)
        )
    )

    /**
     * Reports a folder tap with its position in the carousel and the area name. Restaurant search
     * events send the area id instead.
     */
    private fun trackDishDiscovery(dishTag: String, position: Int, area: String) {
        with(prinelioApplication.applicationInstance) {
            prineLioAnalytics.registerCallback("Action: Dish Discovery", AnalyticsParams()
                .put("Parent Screen", "Search: Autocomplete")
                .put("Dish Tag", dishTag)
                .put("Area", area)
                .put("Position", position)
            )
        }
    }


    /**
     * build each carousel model
     */
    private fun buildFolderModels(
        tags: List<FolderResponse>,
        userData: UserData2
    ): List<EpoxyModel<*>> {
        // The index is the folder's position in the carousel and is reported as Position when the
        // folder is tapped.
        return tags.mapIndexed { index, foldersResponse ->
            TagV2Model()
                .setId(foldersResponse.id)
                .setImageUrl(foldersResponse.icon)
                .setTagUuid("")
                .setTagName(foldersResponse.title!!)
                .setOnTagSelected {
                    //open the folder screen
                    FolderActivity.start(requireContext(), foldersResponse)
                    // Runs after FolderActivity.start, so the event is logged once the folder
                    // screen has been requested.
                    trackDishDiscovery(foldersResponse.title!!, index, userData.area.name)
                }
        }
    }

    /**
     * Logs the search event first and only then opens the restaurant. The area's ordering flag is
     * sent as a yes/no label.
     */
    private fun trackRestaurantSearch(
        position: Int,
        userData: UserData2,
        restaurant: Restaurant,
        keyword: String
    ) {
        with(prinelioApplication.applicationInstance) {
            prineLioAnalytics.registerCallback("Action: Restaurant Search", AnalyticsParams()
                .put("Action", "Autocomplete")
                .put("Position", position)
                .put("Area", userData.area.id)
                .put("Area Ordering Flag", DisplayLabels.yesNoLabel(userData.area.orderingEnabled))
                .put("Keyword", keyword)
                .put("Source", "RESTAURANT_SEARCH")
            )
        }
        // The tracking object is built from the token of the latest search response, the row
        // position and the restaurant's recommended flag.
        RestaurantActivity.startWithShortCode(
            context,
            restaurant.data.shortCode,
            autoCompleteViewModel.getTracking(position, restaurant.data.recommended),
            "Search: Autocomplete"
        )
    }

    companion object {

        /**
         * Builds a new fragment with no arguments. All its data comes from the activity-scoped
         * view model.
         */
        fun create() = AutoCompleteRestaurantsFragment()
    }
}
