/*
 * Shows restaurants with offers in an Epoxy list driven by OffersViewModel state. Each state
 * change reaches invalidate, which sets the area button text and then asks the controller to
 * rebuild. buildModels shows a shimmer while restaurants load. Once restaurants, user data and
 * social validation have all succeeded, it shows the restaurant list or an empty view. Row
 * callbacks open RestaurantActivity and log analytics events, and the screen event is logged from
 * inside the model build.
 */
package com.prinelio.app.layers.presentation.features.delivery.offers

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.analytics.AnalyticsParams
import app.analytics.DisplayLabels
import app.config.RemoteConfig
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import app.epoxy.models.DeliveryRestaurantModel
import app.epoxy.models.EmptyRestaurantsModel
import app.prefs.LocaleHelper
import app.search.model.ShimmerSearchResultModel
import app.util2.AddressFormatter
import com.airbnb.epoxy.AsyncEpoxyController
import com.airbnb.epoxy.EpoxyController
import com.prinelio.app.R
import com.prinelio.app.changeLocation.ChangeLocationActivity
import com.prinelio.app.prinelioApplication
import com.prinelio.app.epoxy.SpacingEpoxyModel
import com.prinelio.app.layers.presentation.features.delivery.UserData2
import com.prinelio.app.views.activities.RestaurantActivity
import com.prinelio.datasource.remote.model.restaurant.Restaurant
import app.ui.binding.FragmentOffersBinding

class OffersFragment : OffersFragmentBase<FragmentOffersBinding>(), MavericksView {
    companion object {
        fun create(): OffersFragment {
            return OffersFragment()
        }
    }

    private val offersViewModel: OffersViewModel by fragmentViewModel()
    /**
     * Passed as the source screen both to RestaurantActivity and to the click analytics event.
     */
    private val screenName = "Offers Page"

    /**
     * Assigned in initOffers from onViewCreated, and invalidate needs it. A state update that
     * reaches invalidate before that would throw on access.
     */
    private lateinit var simpleController: AsyncEpoxyController
    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentOffersBinding = FragmentOffersBinding::inflate

    /**
     * The button text changes only when both user data and address have succeeded. A saved address
     * wins; otherwise an ordering-enabled area shows zone and area together, and any other area
     * shows only the area name.
     */
    override fun invalidate() {
        withState(offersViewModel) { state ->
            if (state.userData is Success && state.userAddress is Success) {

                val userAddress = state.userAddress.invoke()
                binding.btnArea.text =
                        if (userAddress != null) {
                            AddressFormatter.formatForDelivery(requireContext(), userAddress)
                        } else {
                            val userData = state.userData.invoke()
                            if (userData.area.orderingEnabled) getString(R.string.label_area_zone, userData.zone.name, userData.area.name)
                            else userData.area.name
                        }
            }
            // This runs on every state change, even before data loads, so the Loading shimmer can
            // be built.
            simpleController.requestModelBuild()
        }

    }

    override fun onResume() {
        super<OffersFragmentBase>.onResume()
        // Runs on every resume, including the return from ChangeLocationActivity opened by
        // btnArea.
        offersViewModel.restoreDeliveryAddress()
    }

    private fun trackRestaurantSwipe(restaurant: Restaurant) {
        prinelioApplication.applicationInstance.prineLioAnalytics.registerCallback("Action: Rest. Card: Swipe Photo",
                AnalyticsParams().put("Restaurant Name", restaurant.data.name)
                        .put("Restaurant UUID", restaurant.uuid))
    }

    private fun openRestaurant(shortCode: String, dishUuid: String) {
        RestaurantActivity.startForDish(requireContext(), shortCode, null, screenName, dishUuid)
    }

    /**
     * A negative position sends no tracking data. bindRestaurants passes list indexes, so it
     * always supplies 0 or more.
     */
    private fun openRestaurantAt(shortCode: String, position: Int, recommended: Boolean) {
        RestaurantActivity.startWithShortCode(requireContext(), shortCode, if (position >= 0) offersViewModel.getTracking(position, recommended) else null, screenName)
    }

    // the screen event is tracked only once, on the first complete data
    private var initialDataShown = false
    /**
     * initOffers must run here because it needs binding.rvOffers, which exists only once the view
     * is created.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.btnArea.setOnClickListener { ChangeLocationActivity.startFromFragment(this, true, true, true, true, 0) }

        initOffers()
    }

    private fun initOffers() {
        // AsyncEpoxyController builds models off the main thread. buildModels reads the current
        // state through withState each time.
        simpleController = object : AsyncEpoxyController() {
            override fun buildModels() {
                withState(offersViewModel) {
                    state ->
                    if (state.restaurantsAsync is Loading) {
                        ShimmerSearchResultModel()
                                .id("shimmer offers result")
                                .addTo(this)
                    }
                    // If any of the three is Fail or not yet loaded, and restaurants are not
                    // Loading, no models are added and the list shows nothing.
                    if (state.restaurantsAsync is Success && state.userData is Success &&
                            state.socialValidation is Success) {
                        // An empty result adds spacing plus the empty view. bindRestaurants then
                        // iterates nothing.
                        if (state.restaurantsWithOffer.isEmpty()) {
                            SpacingEpoxyModel()
                                    .id("spacing")
                                    .heightRes(R.dimen.spacing_9x)
                                    .addTo(this)
                            EmptyRestaurantsModel()
                                    .id("empty restaurants")
                                    .addTo(this)
                        }
                        bindRestaurants(this, state, state.userData)
                        // The flag is a fragment field, so it survives rebuilds but starts false
                        // again in a new fragment instance.
                        if (!initialDataShown) {
                            trackOffersScreen(state.userData.invoke())
                            initialDataShown = true
                        }
                    }
                }
            }
        }

        binding.rvOffers.setController(simpleController)


    }

    /**
     * First Order is "yes" only when totalOrderCount is 0. A user with 2 orders gets the "no"
     * label.
     */
    private fun trackOffersScreen(userData: UserData2) {
        prinelioApplication.applicationInstance.prineLioAnalytics.registerCallback("Screen: Offers Page",
                AnalyticsParams().put("Language", if (LocaleHelper.isArabic(context)) "Ar" else "En")
                        .put("Guest Flag", if (userData.isGuest) "Yes" else "No")
                        .put("First Order", DisplayLabels.yesNoLabel(userData.totalOrderCount == 0))
                        .put("Email", userData.email)


        )
    }

    private fun trackRestaurantClick(position: Int, restaurant: Restaurant, area: String, recommended: Boolean) {
        prinelioApplication.applicationInstance.prineLioAnalytics.registerCallback("Action: Clicked on Restaurant",
                AnalyticsParams().put("Position", position)
                        .put("Restaurant Name", restaurant.data.name)
                        .put("Area", area)
                        .put("SourceScreen", screenName)
                        .put("recommended", recommended))
    }

    /**
     * bindRestaurants wires this to setOnRetry with the row index. The restaurant opens first, and
     * the click is logged with the user's area name.
     */
    private fun onRestaurantClicked(restaurant: Restaurant, position: Int, userData: Success<UserData2>) {
        openRestaurantAt(restaurant.data.shortCode, position, restaurant.data.recommended)
        trackRestaurantClick(position, restaurant, userData().area.name, restaurant.data.recommended)

    }

    /**
     * Adds one model per restaurant keyed by its uuid, so Epoxy can match rows across rebuilds.
     * The index is the row position, so the third restaurant reports position 2. The dish button
     * flag depends on the user's area, and the go_to_dish_button remote config value is read again
     * on every build.
     */
    private fun bindRestaurants(controller: EpoxyController, offersState: OffersState, userData: Success<UserData2>) {
        offersState.restaurantsWithOffer.forEachIndexed { index, restaurant ->
            DeliveryRestaurantModel()
                    .id(restaurant.uuid).setRestaurant(restaurant).setDishButtonFlag(restaurant.data.getOnlineOrdering(userData().area)).setFleetEnabled(restaurant.data.fleetEnabled)
                    .setUserZoneUUID(userData().zone.uuid).setSocialValidation(offersState.socialValidation())
                    .setOnRetry { onRestaurantClicked(restaurant = restaurant, position = index, userData = userData) }
                    .setOnRestaurantClick { restaurant -> trackRestaurantSwipe(restaurant) }.setOnItemClick { restaurant, listItemData -> openRestaurant(restaurant.data.shortCode, listItemData.uuid) }
                    .setOnlineOrdering(RemoteConfig.getBooleanConfig("go_to_dish_button")).addTo(controller)
        }
    }

}
