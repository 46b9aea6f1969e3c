/*
 * Shows one promo and a paged list of restaurants searched under that promo's name, using a
 * Mavericks view model for state and an async Epoxy controller for the list. onViewCreated builds
 * the controller, loads the promo, and clears state and requests page 1 each time user data
 * succeeds with a new value. invalidate reacts to every state change: it toggles the progress bar,
 * starts page 1 if promo and user data are ready but no restaurant request has begun, fills the
 * area header and asks for a model build. buildModels then chooses among the promo card,
 * restaurant cards, a shimmer, an empty view and a trailing load-more item whose binding requests
 * the next page.
 */
package com.prinelio.app.layers.presentation.features.delivery.special_offer

import app.analytics.AnalyticsParams
import app.analytics.DisplayLabels
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import com.airbnb.epoxy.AsyncEpoxyController
import com.airbnb.epoxy.EpoxyController
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.Uninitialized
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import com.prinelio.app.R
import com.prinelio.app.changeLocation.ChangeLocationActivity
import app.ui.binding.SpecialOffersBinding
import com.prinelio.app.prinelioApplication
import com.prinelio.app.epoxy.ShimmerRestaurantCardModel
import com.prinelio.app.epoxy.SpacingEpoxyModel
import com.prinelio.app.epoxy.SpecialOfferPromoEpoxyModel
import com.prinelio.app.layers.presentation.features.delivery.UserData2
import com.prinelio.app.models.RestaurantSearchResponse
import com.prinelio.app.views.activities.RestaurantActivity
import com.prinelio.datasource.remote.model.restaurant.Restaurant
import app.config.RemoteConfig
import app.epoxy.models.DeliveryRestaurantModel
import app.epoxy.models.EmptyRestaurantsModel
import app.epoxy.models.LoadingMoreEmptyViewModel
import app.epoxy.models.PlaceholderView
import app.prefs.LocaleHelper
import app.util2.copyToClipboard

class SpecialOffersFragment : SpecialOffersFragmentBase<SpecialOffersBinding>(), MavericksView {

    private val viewModel: SpecialOffersViewModel by fragmentViewModel()

    /**
     * Read lazily from the arguments that Factory.newInstance sets; the !! throws if the fragment
     * was created without that key.
     */
    private val promoName by lazy { requireArguments().getString("promo_name_extra")!! }

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> SpecialOffersBinding
        get() = SpecialOffersBinding::inflate

    /**
     * Assigned in setupRecyclerView; any read before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var simpleController: AsyncEpoxyController

    /**
     * Sent with click analytics and passed to RestaurantActivity as the source screen.
     */
    private val sourceScreen = "CVM Journey"

    private fun setupRecyclerView() {
        // Every build reads the current state through withState, so the models always reflect the
        // latest snapshot rather than the one at setup.
        simpleController = object : AsyncEpoxyController() {
            override fun buildModels() {
                withState(viewModel) { state ->
                    if (state.promoResponse is Success) {
                        // The promo card is added only once the promo request succeeds. Its
                        // discount prefers flat, then discount, then 0.0; for example, flat null
                        // and discount 15.0 gives 15.0.
                        val specialOfferPromoEpoxyModel = SpecialOfferPromoEpoxyModel()
                        specialOfferPromoEpoxyModel.id("specialOfferPromo")
                                .promoName(state.promoResponse()!!.name)
                                .promoDesc(state.promoResponse()?.message)
                                .discount(state.promoResponse()?.flat
                                        ?: state.promoResponse()?.discount ?: 0.0)
                                .onClickListener {
                                    // Copying is skipped when the fragment has no context at click
                                    // time.
                                    context?.let {
                                        it.copyToClipboard(
                                                state.promoResponse()!!.name,
                                                getString(R.string.msg_promo_copied))
                                    }
                                }
                        add(specialOfferPromoEpoxyModel)
                    }

                    // Stays false unless the full-list branch below runs, which switches on the
                    // shimmer/empty fallback further down.
                    var displayedList = false

                    // Nothing here hides the header again, so once shown it stays visible.
                    if (state.userData is Success) {
                        binding.includeDeliveryToAreaHeader.apply {
                            root.visibility = View.VISIBLE
                        }
                    }

                    // The restaurant cards need all four requests to have succeeded, because each
                    // card uses area, zone and social validation data.
                    if (state.promoResponse is Success && state.userData is Success && state.restaurantsResponse is Success && state.socialValidation is Success) {
                        displayedList = true
                        addRestaurantModels(this, state, state.userData)

                        // All requests succeeded but no restaurants came back, so the empty view
                        // is shown.
                        if (state.restaurantsList.isEmpty()) {
                            add(SpacingEpoxyModel()
                                    .id("spacing").heightRes(R.dimen.spacing_9x))

                            val emptyRestaurantsModel = EmptyRestaurantsModel()
                            emptyRestaurantsModel.id("empty restaurants")
                            add(emptyRestaurantsModel)
                        }

                        // screenTracked is never reset here, so the page view is sent at most once
                        // per fragment instance, however often models rebuild.
                        if (!screenTracked) {
                            trackOffersPageView(state.userData())
                            screenTracked = true
                        }
                    }

                    if (!displayedList) {
                        // the search data is only read once the restaurants request succeeded
                        val category = if (state.restaurantsResponse is Success) state.restaurantsResponse()?.data else null
                        // Empty is shown on a promo failure, on a restaurants failure with nothing
                        // loaded, or on a successful search reporting count 0 with nothing loaded.
                        // With an empty list, a Loading request gives the shimmer instead. An
                        // Uninitialized request with no failure adds neither.
                        val displayEmpty = state.promoResponse is Fail ||
                                (state.restaurantsResponse is Fail && state.restaurantsList.isEmpty()) ||
                                (state.restaurantsResponse is Success && category?.count == 0 && state.restaurantsList.isEmpty())

                        if (!displayEmpty) {
                            if (state.restaurantsList.isEmpty() && state.restaurantsResponse is Loading) {
                                add(ShimmerRestaurantCardModel().id("shimmerRestaurantCard"))
                            }
                        }

                        if (displayEmpty) {
                            add(SpacingEpoxyModel()
                                    .id("spacing").heightRes(R.dimen.spacing_9x))
                            add(EmptyRestaurantsModel()
                                    .id("empty restaurants"))
                        }
                    }

                    // The id includes the list size, for example "load more progress bar 20", so
                    // each growth of the list yields a new model. Binding it again fires the
                    // listener and asks for the following page.
                    if (state.restaurantsList.isNotEmpty()) {
                        add(LoadingMoreEmptyViewModel()
                                .id("load more progress bar ${state.restaurantsList.size}")
                                .setOnBindListener { model, view, position ->
                                    loadNextPage(state, model, view, position)
                                })
                    }

                }
            }
        }
        binding.rvOffers.setController(simpleController)
    }

    /**
     * The next page is the current response's page plus one, so page 2 leads to a request for page
     * 3. It uses the state captured when the models were built. The restaurants, user and promo
     * results must all hold values and the page must be non-null, or the !! throws.
     */
    private fun loadNextPage(state: SpecialOffersState, model: LoadingMoreEmptyViewModel?, view: PlaceholderView?, position: Int) {
        val category = state.restaurantsResponse()!!.data as RestaurantSearchResponse?
        val page = category?.page!! + 1

        val userData = state.userData()!!
        val promoResponse = state.promoResponse()!!

        viewModel.getRestaurantsGeneric(page, userData.area.uuid, userData.zone.uuid, promoResponse.name)
    }

    /**
     * First Order is labelled from totalOrderCount == 0, and Language from the current locale.
     */
    private fun trackOffersPageView(userData: UserData2) {
        prinelioApplication.applicationInstance.prineLioAnalytics
                .registerCallback("Screen: Offers Page",
                        AnalyticsParams().put("Language", if (LocaleHelper.isArabic(context)) "Ar" else "En")
                                .put("Guest Flag", if (userData.isGuest) "Yes" else "No")
                                .put("First Order", DisplayLabels.yesNoLabel(userData.totalOrderCount == 0))
                                .put("Email", userData.email))
    }

    private var screenTracked = false

    /**
     * position is the restaurant's index in the list, and area is the user's area name.
     */
    private fun trackRestaurantClick(position: Int, restaurant: Restaurant, area: String, recommendedRestaurant: Boolean) {
        prinelioApplication.applicationInstance.prineLioAnalytics
                .registerCallback("Action: Clicked on Restaurant",
                        AnalyticsParams()
                                .put("Position", position)
                                .put("Restaurant Name", restaurant.data.name)
                                .put("Area", area)
                                .put("SourceScreen", sourceScreen)
                                .put("recommended", recommendedRestaurant))
    }

    private fun trackSwipePhoto(restaurant: Restaurant) {
        prinelioApplication.applicationInstance.prineLioAnalytics
                .registerCallback("Action: Rest. Card: Swipe Photo", AnalyticsParams()
                        .put("Restaurant Name", restaurant.data.name)
                        .put("Restaurant UUID", restaurant.uuid))
    }

    /**
     * Opens the restaurant at the given dish; no tracking object is passed here.
     */
    private fun openRestaurant(restaurantShortCode: String, dishUuid: String?) {
        RestaurantActivity.startForDish(
                requireContext(),
                restaurantShortCode,
                null,
                sourceScreen,
                dishUuid)
    }

    /**
     * A negative position passes null tracking; otherwise the view model supplies tracking for
     * that index and recommended flag.
     */
    private fun openRestaurantAt(shortCode: String, position: Int, isRecommended: Boolean) {
        RestaurantActivity.startWithShortCode(
                requireContext(),
                shortCode,
                if (position >= 0) viewModel.getTracking(position, isRecommended) else null,
                sourceScreen)
    }

    /**
     * The restaurant is opened first and the click event is sent after it, using the area name
     * from the user data.
     */
    private fun onRestaurantClicked(restaurant: Restaurant, position: Int, userData: Success<UserData2>) {
        openRestaurantAt(restaurant.data.shortCode, position, restaurant.data.recommended)
        trackRestaurantClick(position, restaurant, userData().area.name, restaurant.data.recommended)
    }

    /**
     * Adds one card per restaurant, keyed by uuid so rows keep stable ids across rebuilds. The
     * retry callback opens the restaurant at its list index and tracks the click. The restaurant
     * callback records a photo swipe, and the item callback opens the tapped dish. The
     * go_to_dish_button remote flag is read again on each build.
     */
    private fun addRestaurantModels(controller: EpoxyController, state: SpecialOffersState, userData: Success<UserData2>) {
        state.restaurantsList.forEachIndexed { index, restaurant ->
            controller.add(DeliveryRestaurantModel()
                    .id(restaurant.uuid)
                    .setRestaurant(restaurant)
                    .setDishButtonFlag(restaurant.data.getOnlineOrdering(userData().area))
                    .setFleetEnabled(restaurant.data.fleetEnabled)
                    .setUserZoneUUID(userData().zone.uuid)
                    .setSocialValidation(state.socialValidation())
                    .setOnRetry { onRestaurantClicked(restaurant, index, userData) }
                    .setOnRestaurantClick { restaurant ->
                        trackSwipePhoto(restaurant)
                    }
                    .setOnItemClick { restaurant, item ->
                        openRestaurant(restaurant.data.shortCode, item.uuid)
                    }
                    .setOnlineOrdering(RemoteConfig.getBooleanConfig("go_to_dish_button")))
        }
    }

    /**
     * Mavericks calls this on state changes; it must stay cheap, since it can run often.
     */
    override fun invalidate() = withState(viewModel) { state ->
        binding.progressBar.progressBar.visibility =
                if (state.restaurantsResponse is Loading) View.VISIBLE else View.GONE
        // Requiring Uninitialized keeps this from re-issuing page 1 once any restaurant request
        // has started.
        if (state.promoResponse is Success && state.userData is Success && state.restaurantsResponse is Uninitialized && state.restaurantsList.isEmpty()) {
            val userData = state.userData()!!
            viewModel.getRestaurantsGeneric(1, userData.area.uuid, userData.zone.uuid, state.promoResponse()!!.name)
        }

        // Zone and area names come from user data, filled into the label_area_zone string.
        if (state.userData is Success && state.restaurantsResponse is Success) {
            val userData = state.userData()!!
            binding.includeDeliveryToAreaHeader.btnArea.text =
                    getString(R.string.label_area_zone, userData.zone.name, userData.area.name)
        }

        // Models are rebuilt from here when every request has succeeded, and while the list is
        // empty, so that the loading shimmer or the empty view shows.
        if (state.restaurantsList.isEmpty() || state.promoResponse is Success && state.userData is Success && state.restaurantsResponse is Success && state.socialValidation is Success) {
            simpleController.requestModelBuild()
        }

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupRecyclerView()
        binding.btnBack.setOnClickListener {
            requireActivity().onBackPressed()
        }

        binding.includeDeliveryToAreaHeader.btnArea.setOnClickListener {
            ChangeLocationActivity.startFromFragment(this, true, true, true, true, 0)
        }

        // Loading the promo produces the promo name that invalidate later uses for the first
        // restaurant search.
        viewModel.loadPromo(promoName)

        // uniqueOnly fires this only for a new successful user data value. clearState runs before
        // the page-1 request, so the request for the new area and zone is not followed by a reset.
        viewModel.onAsync(SpecialOffersState::userData, uniqueOnly()) { userData ->
            viewModel.clearState()
            simpleController.requestModelBuild()
            viewModel.getRestaurantsGeneric(1, userData.area.uuid, userData.zone.uuid, promoName)
        }
    }

    companion object Factory {

        /**
         * Stores the promo name under the key that promoName reads.
         */
        fun newInstance(promoName: String) = SpecialOffersFragment().apply {
            arguments = bundleOf(
                    "promo_name_extra" to promoName
            )
        }
    }
}
