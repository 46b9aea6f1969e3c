/*
 * Shows the delivery restaurant feed as an Epoxy list driven by the Mavericks state of
 * AllRestaurantsViewModel. Each state change calls invalidate, which toggles the progress bar,
 * updates the area button and asks the async controller to rebuild. When rebuilt, the controller
 * reads the same state to lay out the online-ordering header, the restaurant cards or an empty
 * view, and a load-more row. The cards' click, swipe and visibility callbacks route into private
 * helpers that open RestaurantActivity and send analytics events. Area prompts, the city-switch
 * sheet and the location tooltip are started from invalidate when flags in the state ask for them.
 */
package com.prinelio.app.layers.presentation.features.allRestaurants

import app.analytics.AnalyticsParams
import app.analytics.DisplayLabels.yesNoLabel
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.core.view.ViewCompat
import app.sheets.ChangeAreaPromptSheet
import com.airbnb.epoxy.AsyncEpoxyController
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.VisibilityState
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import com.prinelio.app.R
import com.prinelio.app.changeLocation.ChangeLocationActivity
import app.ui.binding.AllRestaurantsFragmentBinding
import com.prinelio.app.prinelioApplication
import com.prinelio.app.epoxy.SpacingEpoxyModel
import com.prinelio.app.layers.presentation.features.delivery.UserData
import com.prinelio.app.layers.presentation.features.search.SearchActivity
import com.prinelio.app.models.RestaurantSearchResponse
import com.prinelio.app.views.activities.RestaurantActivity
import com.prinelio.datasource.local.model.Area
import com.prinelio.datasource.local.model.City
import com.prinelio.datasource.local.model.Zone
import com.prinelio.datasource.remote.model.restaurant.Restaurant
import com.prinelio.datasource.remote.model.restaurant.RestaurantData
import app.config.RemoteConfig
import app.epoxy.models.EmptyRestaurantsModel
import epoxymodels.LoadMoreModel
import app.epoxy.models.OnlineOrderingModel2
import app.epoxy.models.RestaurantCardModel2_
import app.prefs.PhotoUrl
import app.prefs.LocaleHelper.isArabic
import popup.anchor.LocationTooltip
import app.util2.AddressFormatter
import app.util2.TutorialState
import com.prinelio.app.layers.presentation.features.allRestaurants.HiltAllRestaurantsFragment

class AllRestaurantsFragment : HiltAllRestaurantsFragment<AllRestaurantsFragmentBinding>(), MavericksView, ChangeAreaPromptSheet.Listener {
    private val allRestaurantsViewModel: AllRestaurantsViewModel by fragmentViewModel()

    private lateinit var simpleController: AsyncEpoxyController
    /**
     * UUIDs of restaurants whose impression was already logged. It is held by the fragment, not
     * the state, so it survives model rebuilds and an impression is sent at most once per
     * restaurant for this fragment instance.
     */
    private var impressionUuids: MutableSet<String> = mutableSetOf()

    /**
     * Used as the source screen for restaurant clicks and for opening RestaurantActivity.
     * Impressions report "Delivery: All restaurants" instead.
     */
    private val screenName = "Restaurants Tab"
    /**
     * Created on first use and then reused, with this fragment as its listener, so a tap on its
     * change-area action reaches onChangeAreaClicked.
     */
    private val citySwitchSheet by lazy {
        ChangeAreaPromptSheet().apply {
            setListener(this@AllRestaurantsFragment)
        }
    }
    /**
     * Built lazily because it needs the context and the inflated binding. The same tooltip
     * instance is reused on every showBubble call.
     */
    private val changeLocationTooltip by lazy {
        LocationTooltip(
            context,
            binding.root,
            -1,
            R.string.label_tooltip_change_location_text,
            R.string.action_agree,
            binding.btnArea
        )
    }

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> AllRestaurantsFragmentBinding
        get() = AllRestaurantsFragmentBinding::inflate

    private fun initRV() {
        // Builds nothing until userData, socialValidation and restaurantsAsync are all Success.
        // Until then the list stays empty, and invalidate only triggers a build once restaurants
        // are loaded.
        simpleController = object : AsyncEpoxyController() {
            override fun buildModels() {
                withState(allRestaurantsViewModel) { state ->
                    if (state.userData is Success && state.socialValidation is Success && state.restaurantsAsync is Success) {
                        val onlineOrderingModel = OnlineOrderingModel2()
                        onlineOrderingModel.id("online ordering")
                        // Falls back to 0 when the response or its data is missing.
                        onlineOrderingModel.setSpanCount(
                            state.restaurantsAsync()?.data?.count ?: 0
                        )
                        onlineOrderingModel.setSelectable(state.onlineOrdering)
                        // The lambda captures the state of this build, so the logged area name is
                        // the one shown when the models were built.
                        onlineOrderingModel.setOnToggle { checked ->
                            allRestaurantsViewModel.setDeliveryOnly(checked)
                            if (checked) {
                                logOnlineOrderingToggle(state.userData().area.name)
                            }
                        }
                        onlineOrderingModel.setEnabled(state.userData().area.isAllOfCity)
                        onlineOrderingModel.setVisible(shouldShowAreaPrompt(state.userData().area))
                        onlineOrderingModel.setOnAction { }
                        add(onlineOrderingModel)

                        val searchResponse = state.restaurantsAsync()?.data
                        // The empty view appears only when the server reports a count of exactly 0
                        // and nothing is held locally. A null response or count falls through to
                        // the card builder, which then adds no cards for an empty list.
                        if (searchResponse?.count == 0 && state.restaurants.isEmpty()) {
                            val spacingModel = SpacingEpoxyModel()
                            spacingModel.id("spacing")
                            spacingModel.heightRes(R.dimen.spacing_9x)
                            add(spacingModel)
                            val emptyModel = EmptyRestaurantsModel()
                            emptyModel.id("empty restaurants")
                            add(emptyModel)
                        } else {
                            buildRestaurantModels(this, state, state.userData)
                        }

                        val loadMoreModel = LoadMoreModel()
                        // The id contains the list size, the user's zone and the requested area
                        // and zone. When the list grows from 20 to 40 rows, or the location
                        // changes, the id changes. Epoxy then treats the row as a new model and
                        // binds it again, so onBind fires once more for the new end of list.
                        loadMoreModel.id(
                            "load more progress bar ${state.restaurants.size} ${state.userData().zone.uuid} " +
                                "${state.restaurantRequest.areaID} ${state.restaurantRequest.zoneID}"
                        )
                        // Binding the load-more row means the end of the list was reached
                        loadMoreModel.onBind { _, _, _ ->
                            allRestaurantsViewModel.initDeliveryAddress()
                        }
                        add(loadMoreModel)
                    }
                }
            }
        }
        // Assigns the lateinit controller; invalidate must not run requestModelBuild before this
        // line.
        binding.rvRestaurants.setController(simpleController)
    }

    /**
     * initRV runs first so simpleController is set before any invalidate call can use it.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initRV()
        setupClickListeners()
        subscribeToUserData()
        setupSwipeRefresh()
    }

    private fun setupClickListeners() {
        binding.btnArea.setOnClickListener {
            // Same launch as onChangeAreaClicked, so the area button and the prompt sheet open the
            // location screen in the same way.
            ChangeLocationActivity.startFromFragment(this, true, true, true, true, 0)
        }
        // The transition name matches the "search" string passed to SearchActivity.start, which
        // pairs the shared-element transition.
        ViewCompat.setTransitionName(binding.searchView, "search")
        binding.searchView.setOnClickListener {
            // Search opens only once user data has loaded, because it needs the area name and
            // whether the area covers the whole city.
            withState(allRestaurantsViewModel) { state ->
                if (state.userData is Success) {
                    SearchActivity.start(
                        requireActivity(),
                        binding.searchView,
                        "search",
                        "Delivery: All restaurants",
                        state.userData().area.name,
                        state.userData().area.isAllOfCity
                    )
                }
            }
        }
    }

    override fun onChangeAreaClicked() {
        ChangeLocationActivity.startFromFragment(this, true, true, true, true, 0)
    }

    /**
     * Mavericks calls this on every state change, so each step here can run many times.
     */
    override fun invalidate() = withState(allRestaurantsViewModel) { state ->
        binding.progressBar.root.visibility = View.VISIBLE.takeIf { state.isLoading } ?: View.GONE
        // In effect this requires only restaurantsAsync to be Success. It stops the swipe-refresh
        // spinner started by clearRestaurants and rebuilds the list.
        if (state.restaurantsAsync is Success && (state.userData is Success || state.restaurantsAsync is Success)) {
            binding.swipeRefreshLayout.isRefreshing = false
            simpleController.requestModelBuild()
        }

        if (state.userData is Success || state.restaurantsAsync is Success) {
            // The label is picked in order: a saved delivery address formatted for delivery, then
            // "zone, area" via label_area_zone when the area covers the whole city, then the bare
            // area name.
            binding.btnArea.text = if (state.userAddress() != null) {
                AddressFormatter.formatForDelivery(requireContext(), state.userAddress()!!)
            } else if (state.userData()!!.area.isAllOfCity) {
                getString(R.string.label_area_zone, state.userData()!!.zone.name, state.userData()!!.area.name)
            } else {
                state.userData()!!.area.name
            }
        }
        if (state.userData is Success) {
            // When the state asks for an area prompt, the current area and zone are saved through
            // the view model and the city-switch sheet is shown for the user's city.
            if (state.changeAreaPrompt) {
                openAreaPrompt(
                    state.userData().area,
                    state.userData().zone
                )
                showCitySwitcher(state.userData().city)
            }
            // A pending new location shows the change-location tooltip once the view has been laid
            // out.
            if (state.newUserLocation != null) {
                showBubbleWhenLaidOut()
            }
        }
    }

    /**
     * Stores the area locally and then saves the area and zone UUIDs through the view model, in
     * that order.
     */
    private fun openAreaPrompt(area: Area, zone: Zone) {
        allRestaurantsViewModel.saveAreaLocally(area)
        allRestaurantsViewModel.saveLocation(area.uuid, zone.uuid)
    }

    private fun showCitySwitcher(city: City) {
        citySwitchSheet.apply {
            setTargetedCityName(city.name)
            show(this@AllRestaurantsFragment.requireActivity().supportFragmentManager, tag)
        }
        // The event is tracked each time the sheet is shown.
        prinelioApplication.instance.analytics.trackEvent("All City_switch area prompt")
    }

    /**
     * The listener removes itself after its first callback, so each call shows the tooltip only
     * once.
     */
    private fun showBubbleWhenLaidOut() {
        // Make sure views are measured and laid out before using their widths and heights.
        view?.viewTreeObserver?.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                showBubble()
                view?.viewTreeObserver?.removeOnGlobalLayoutListener(this)
            }
        })
    }

    private fun showBubble() {
        val bubble = changeLocationTooltip

        // Clearing the user location in the view model when the tooltip appears consumes the
        // newUserLocation that caused it.
        bubble.onShowListener {
            allRestaurantsViewModel.clearUserLocation()
        }

        // Shown for 5000 ms, which is five seconds, unless the user dismisses it or taps it first.
        bubble.duration(5000L)
        bubble.dismissable(true)
        // Tapping the tooltip saves the delivery location and then closes it. Because the instance
        // is shared, these listeners are set again on every show.
        bubble.onClickListener {
            allRestaurantsViewModel.saveDeliveryLocation()
            bubble.dismiss()
        }
        bubble.show()
    }

    private fun logOnlineOrderingToggle(areaName: String) {
        prinelioApplication.instance.analytics.trackEvent(
            "Action: Online Ordering Toggle",
            AnalyticsParams().put("Area", areaName)
        )
    }

    /**
     * Reads the tutorial state from the context on every model build. It returns true only for
     * NEVER_SHOWN or APP_STARTED_AFTER_SWITCH, and only when the area covers the whole city. Any
     * other tutorial state, or a single area, hides the online-ordering model.
     */
    private fun shouldShowAreaPrompt(userArea: Area): Boolean {
        val currentState = TutorialState.getState(requireContext())
        return (currentState == TutorialState.NEVER_SHOWN || currentState == TutorialState.APP_STARTED_AFTER_SWITCH)
                && userArea.isAllOfCity
    }

    private fun subscribeToUserData() {
        // The tab-action event is sent every time userData turns into Success, not only the first
        // time.
        allRestaurantsViewModel.onAsync(AllRestaurantsState::userData, onSuccess = {
            logRestaurantsTabAction(it)
        })
    }

    private fun setupSwipeRefresh() {
        // Swiping clears the loaded restaurants through the view model. The spinner is turned off
        // in invalidate once restaurantsAsync is Success again.
        binding.swipeRefreshLayout.setOnRefreshListener {
            allRestaurantsViewModel.clearRestaurants()
        }
    }

    private fun buildRestaurantModels(controller: EpoxyController, state: AllRestaurantsState, userData: Success<UserData>) {
        // The list index becomes the position reported for clicks and impressions, starting at 0
        // at the first card.
        state.restaurants.forEachIndexed { index, restaurant ->
            val restaurantCard = RestaurantCardModel2_()
            // Using the restaurant UUID as the model id lets Epoxy keep each card stable across
            // rebuilds.
            restaurantCard.id(restaurant.uuid)
            restaurantCard.restaurant(restaurant)
            restaurantCard.userZoneUuid(userData().zone.uuid)
            // The non-null assertion depends on buildModels calling this only after
            // socialValidation is Success.
            restaurantCard.socialValidation(state.socialValidation()!!)
            restaurantCard.onRestaurantClick {
                openRestaurantAndLog(restaurant, index, userData)
            }
            restaurantCard.onSwipePhoto { swipedRestaurant ->
                logSwipePhoto(swipedRestaurant)
            }
            // A dish tap opens the restaurant for that dish without feed tracking, unlike a tap on
            // the card itself.
            restaurantCard.onDishClick { clickedRestaurant, item ->
                openRestaurant(clickedRestaurant.data.shortCode, item.uuid)
            }
            // Log each restaurant's impression only once, when its card is fully visible
            restaurantCard.onVisibilityStateChanged { _, _, visibilityState ->
                if (!impressionUuids.contains(restaurant.uuid) && visibilityState == VisibilityState.FULL_IMPRESSION_VISIBLE) {
                    val currentUserData = state.userData()
                    if (currentUserData != null) {
                        // The UUID is recorded only when user data is present, so a card seen
                        // while user data is null can still log later.
                        impressionUuids.add(restaurant.uuid)
                        logRestaurantImpression(
                            currentUserData,
                            restaurant.data,
                            index
                        )
                    }
                }
            }
            controller.add(restaurantCard)
        }
    }

    private fun openRestaurantAndLog(restaurant: Restaurant, position: Int, userData: Success<UserData>) {
        // The card index is never negative, so feed opens from this list always carry tracking
        // from getTracking.
        openRestaurantFromFeed(restaurant.data.shortCode, position, restaurant.data.recommended)
        logRestaurantClick(
            position,
            restaurant,
            userData().area.name,
            restaurant.data.recommended
        )
    }

    private fun logRestaurantImpression(
        userData: UserData,
        restaurantData: RestaurantData,
        index: Int
    ) {
        // Promo text is used before discount text. An offer with neither gives an empty string,
        // and no offer at all leaves offerText null.
        val offerText = restaurantData.offer?.let { offer ->
            if (offer.promo != null) {
                offer.promo!!.text.trim()
            } else if (offer.discount != null) {
                offer.discount!!.text.trim()
            } else {
                ""
            }
        }

        // Reads the first item's name and photo, so restaurantData.items must not be empty or this
        // throws.
        prinelioApplication.instance.analytics.trackEvent(
            "Impression",
            AnalyticsParams()
                .put("UserID", userData.uuid)
                .put("Position", index)
                .put("Item Name", restaurantData.items[0].data.name)
                .put(
                    "Image URL",
                    PhotoUrl.buildWithDefaults(
                        restaurantData.items[0].data.photoUrl,
                        PhotoUrl.PhotoVersion.Normal
                    )
                )
                .put("Email", userData.email)
                .put("Guest Flag", userData.isGuest)
                .put("User Name", userData.name)
                .put("First Order", yesNoLabel(userData.numberOfSuccessOrders == 0))
                .put("Restaurant Name", restaurantData.name)
                .put("Restaurant Rating", restaurantData.reviewsRating.getRating())
                .put("Total rates", restaurantData.reviewsRating.numberOfReviews)
                .put("Restaurant offer details", offerText)
                .put("Order online flag", restaurantData.onlineOrdering)
                .put("EDT", restaurantData.estimatedDeliveryTime)
                .put("Live tracking", restaurantData.fleetEnabled)
                .put("Delivery fees", restaurantData.dynamicDeliveryFees)
                .put("App Section", "Feeds")
                .put("SourceScreen", "Delivery: All restaurants")
        )
    }

    private fun logRestaurantClick(
        position: Int,
        restaurant: Restaurant,
        areaName: String,
        recommended: Boolean
    ) {
        // Reports screenName as its source, whereas impressions report "Delivery: All
        // restaurants".
        prinelioApplication.instance.analytics.trackEvent(
            "Action: Clicked on Restaurant",
            AnalyticsParams()
                .put("Position", position)
                .put("Restaurant Name", restaurant.data.name)
                .put("Restaurant UUID", restaurant.uuid)
                .put("Area", areaName)
                .put("SourceScreen", screenName)
                .put("recommended", recommended)
        )
    }

    private fun logRestaurantsTabAction(userData: UserData) {
        // The language is "Ar" or "En", based on isArabic for the current context.
        prinelioApplication.instance.analytics.trackEvent(
            "Action: Restaurants Tab",
            AnalyticsParams()
                .put("Language", if (isArabic(context)) "Ar" else "En")
                .put("Guest Flag", if (userData.isGuest) "Yes" else "No")
                .put("First Order", yesNoLabel(userData.numberOfSuccessOrders == 0))
                .put("Email", userData.email)
                .put("User Name", userData.name)
        )
    }

    private fun logSwipePhoto(clickedRestaurant: Restaurant) {
        prinelioApplication.instance.analytics.trackEvent(
            "Action: Rest. Card: Swipe Photo",
            AnalyticsParams()
                .put("Restaurant Name", clickedRestaurant.data.name)
                .put("Restaurant UUID", clickedRestaurant.uuid)
        )
    }

    companion object {
        /**
         * @return A new instance of fragment AllRestaurantsFragment.
         */
        fun newInstance() =
            AllRestaurantsFragment()
    }

    /**
     * Passes null tracking and the dish UUID, which may itself be null.
     */
    private fun openRestaurant(shortCode: String, dishUuid: String?) {
        RestaurantActivity.startForDish(requireContext(), shortCode, null, screenName, dishUuid)
    }

    private fun openRestaurantFromFeed(
        shortCode: String,
        position: Int,
        isRecommended: Boolean
    ) {
        // A negative position sends null tracking. Any other position asks the view model for
        // tracking built from the position and whether the restaurant is recommended.
        RestaurantActivity.startWithShortCode(
            requireContext(),
            shortCode,
            if (position < 0) {
                null
            } else {
                allRestaurantsViewModel.getTracking(
                    position,
                    isRecommended
                )
            },
            screenName
        )
    }
}
