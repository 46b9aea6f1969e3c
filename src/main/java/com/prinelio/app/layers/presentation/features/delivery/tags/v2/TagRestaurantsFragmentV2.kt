/*
 * Lists the restaurants for one dish tag, page by page, with a chip for each dish tag to switch
 * between them. onViewCreated passes the arguments to the view model and selects the starting tag.
 * Every state change then reaches invalidate, which rebuilds the chips when the tag count changes
 * and asks the controller for new rows. The controller reads the view model's state to build one
 * row per restaurant, plus a trailing row whose binding loads the next page; clicks open the
 * restaurant or a dish and log the choice.
 */
package com.prinelio.app.layers.presentation.features.delivery.tags.v2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import app.analytics.AnalyticsParams
import app.config.RemoteConfig
import app.epoxy.models.DeliveryRestaurantModel
import app.epoxy.models.LoadingMoreEmptyViewModel
import app.ui.binding.TagRestaurantsFragmentBinding
import com.airbnb.epoxy.AsyncEpoxyController
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import com.google.android.material.chip.Chip
import com.prinelio.app.prinelioApplication
import com.prinelio.app.views.activities.RestaurantActivity
import com.prinelio.datasource.remote.model.restaurant.Restaurant

/**
 * The restaurants serving one dish tag, with the other dish tags as chips to switch between them.
 */
class TagRestaurantsFragmentV2 : TagRestaurantsFragmentV2Base<TagRestaurantsFragmentBinding>(), MavericksView {

    private val viewModel: TagRestaurantsViewModel by fragmentViewModel()

    /**
     * Reported as the source screen when a restaurant or dish is opened, and in the click event.
     */
    private val sourceScreen = "Dish Page"

    /**
     * Assigned in onViewCreated; invalidate uses it, so invalidate must not run before then.
     */
    private lateinit var controller: AsyncEpoxyController

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> TagRestaurantsFragmentBinding
        get() = TagRestaurantsFragmentBinding::inflate

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val args = requireArguments()
        viewModel.setOnlineOrdering(args.getBoolean(ONLINE_ORDERING))
        viewModel.setDeepLinkWithDishUUID(args.getBoolean(IS_DEEP_LINK))
        // Both flags reach the view model before the tag is selected. A missing tag uuid throws
        // here, although newInstance always sets one.
        viewModel.selectTag(args.getString(TAG_UUID)!!)
        binding.toolbar.setNavigationOnClickListener { requireActivity().onBackPressed() }
        controller = RestaurantsController()
        binding.rvRestaurants.setController(controller)
    }

    private inner class RestaurantsController : AsyncEpoxyController() {
        override fun buildModels() = withState(viewModel) { state ->
            val userData = state.userData() ?: return@withState
            val socialValidation = state.socialValidation() ?: return@withState
            // The index is the row's position, which is passed on to tracking and analytics when
            // the restaurant opens.
            state.restaurants.forEachIndexed { index, restaurant ->
                add(DeliveryRestaurantModel().apply {
                    id(restaurant.uuid)
                    setRestaurant(restaurant)
                    setDishButtonFlag(restaurant.data.getOnlineOrdering(userData.area))
                    setFleetEnabled(restaurant.data.fleetEnabled)
                    setUserZoneUUID(userData.zone.uuid)
                    setSocialValidation(socialValidation)
                    setOnRetry { openRestaurant(restaurant, index) }
                    // A swipe through the photos opens nothing here.
                    setOnRestaurantClick { }
                    setOnItemClick { clicked, item ->
                        RestaurantActivity.startForDish(requireContext(), clicked.data.shortCode, null, sourceScreen, item.uuid)
                    }
                    setOnlineOrdering(RemoteConfig.getBooleanConfig("go_to_dish_button"))
                })
            }
            // A new id per page, so binding the row at the list's end asks for the next page.
            if (state.restaurantsAsync is Success && state.restaurants.isNotEmpty()) {
                add(LoadingMoreEmptyViewModel().apply {
                    // For example, 20 restaurants on page 2 give the id "load more 20 2". Once
                    // more restaurants arrive the size changes, so the id is new, Epoxy binds a
                    // fresh row and the listener fires again.
                    id("load more ${state.restaurants.size} ${state.restaurantRequest.page}")
                    setOnBindListener { _, _, _ -> viewModel.loadRestaurants() }
                })
            }
        }
    }

    private fun openRestaurant(restaurant: Restaurant, position: Int) {
        // Opens the restaurant with tracking built from its position and recommended flag, then
        // logs the click with the same position.
        RestaurantActivity.startWithShortCode(
            requireContext(),
            restaurant.data.shortCode,
            viewModel.createTracking(position, restaurant.data.recommended),
            sourceScreen
        )
        prinelioApplication.instance.prineLioAnalytics.registerCallback(
            "Action: Clicked on Restaurant",
            AnalyticsParams().put("Position", position)
                .put("Restaurant Name", restaurant.data.name)
                .put("Restaurant UUID", restaurant.uuid)
                .put("SourceScreen", sourceScreen)
        )
    }

    /**
     * The chips show the dish tags once loaded, the selected one checked; the list rebuilds on
     * every state change.
     */
    override fun invalidate() = withState(viewModel) { state ->
        binding.progressBar.progressBar.visibility =
            if (state.restaurantsAsync is Loading) View.VISIBLE else View.GONE
        val tags = state.tags()
        // Chips are rebuilt only when their count differs from the tag count. With 5 tags and 5
        // chips nothing is redrawn, so the checked mark is set only on a rebuild.
        if (tags != null && binding.groupSoldeDor.childCount != tags.size) {
            binding.groupSoldeDor.removeAllViews()
            tags.forEach { tag ->
                binding.groupSoldeDor.addView(Chip(requireContext()).apply {
                    text = tag.tag.name
                    isCheckable = true
                    isChecked = tag.tag.uuid == state.selectedTagUUID()
                    // The chip's tag is selected through the view model, and the resulting state
                    // change comes back here.
                    setOnClickListener { viewModel.selectTag(tag.tag.uuid) }
                })
            }
        }
        controller.requestModelBuild()
    }

    companion object {
        private const val TAG_UUID = "tag_uuid"
        private const val TAG_POSITION = "tag_position"
        private const val ONLINE_ORDERING = "online_ordering"
        private const val IS_DEEP_LINK = "is_deep_link"

        fun newInstance(tagUUID: String, tagPosition: Int?, onlineOrdering: Boolean, isDeepLink: Boolean) =
            TagRestaurantsFragmentV2().apply {
                // onViewCreated reads the tag uuid and both flags back from this bundle.
                arguments = bundleOf(
                    TAG_UUID to tagUUID,
                    TAG_POSITION to tagPosition,
                    ONLINE_ORDERING to onlineOrdering,
                    IS_DEEP_LINK to isDeepLink
                )
            }
    }
}
