/*
 * Loads a paged restaurant feed for the filter query kept in state, and reports user activity on
 * that feed to analytics. At construction it copies two feature flags into state and starts
 * collecting the feed pager, so the screen reads the flags and results from state. Visibility
 * callbacks go through onRestaurantVisible, which records each restaurant in seenFeedRestaurants
 * before logging its impression. That makes the impression fire once per short code for the life
 * of the view model. Click, photo-swipe and tracking calls are made directly by the screen and do
 * not touch state.
 */
package com.prinelio.app.layers.presentation.features.restaurantsFilter

import app.analytics.EventLogger
import app.analytics.ParameterKey
import analytics.toAnalyticsValue
import com.airbnb.mvrx.MavericksViewModelFactory
import com.prinelio.app.layers.presentation.features.delivery.UserData2
import com.prinelio.datasource.remote.model.others.Tracking
import app.features.FeatureFlagUseCase
import feed.FeedRestaurantResponseDomain.RestaurantDomain
import app.flags.FeatureFlag
import app.prefs.PhotoUrl
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import app.mapper.toTracking
import com.airbnb.mvrx.BaseMvRxViewModel
import feed.query.mapper.toFeedQueryDomain
import app.paging.RecommendedPageSource
import app.usecase.GetFeedUseCase
import com.airbnb.mvrx.hilt.HiltMavericksViewModelFactory

class RestaurantsFilterViewModel(
    initialState: RestaurantsFilterState,
    private val getRestaurantsFeedUseCaseV2: GetFeedUseCase,
    private val featureFlagUseCase: FeatureFlagUseCase,
    private val analyticLoggerUseCase: EventLogger,
    private val getTrackingInfoUseCase: RecommendedPageSource,
) : BaseMvRxViewModel<RestaurantsFilterState>(initialState) {

    /**
     * The flags are written before getRestaurants runs, and the feed load starts only once, here,
     * from whatever query the initial state holds.
     */
    init {
        updateLimitedTrackingEnabled()
        updateSponsoredFlag()
        getRestaurants()
    }

    /**
     * Mavericks creates instances through the Hilt factory, so the injected use cases reach the
     * constructor.
     */
    companion object : MavericksViewModelFactory<RestaurantsFilterViewModel, RestaurantsFilterState> by HiltMavericksViewModelFactory(RestaurantsFilterViewModel::class.java)

    /**
     * When feedQueryUi is null, nothing is loaded and restaurantsPager keeps its initial value.
     */
    private fun getRestaurants() = withState { state ->
        state.feedQueryUi?.let { queryUi ->
            val restaurantPager =
                getRestaurantsFeedUseCaseV2.getFeedPager(queryUi.toFeedQueryDomain())
            // Collection runs on the IO dispatcher for as long as viewModelScope lives, and each
            // paging emission replaces the pager in state.
            viewModelScope.launch(Dispatchers.IO) {
                restaurantPager.flow.collectLatest {
                    setState { copy(restaurantsPager = it) }
                }
            }
        }
    }

    private fun updateLimitedTrackingEnabled() {
        setState {
            copy(
                isLimitedTrackingEnabled = featureFlagUseCase.isEnabled(FeatureFlag.IS_LIMITED_TRACKING_ENABLED)
            )
        }
    }

    private fun updateSponsoredFlag() = setState {
        copy(isSponsoredFlagEnabled = featureFlagUseCase.isEnabled(FeatureFlag.SHOW_SPONSORED_TAG))
    }


    /**
     * Reads screen title, source and query from the current state, so the same restaurant logged
     * from different screens carries different section values.
     */
    private fun logImpression(
        userData: UserData2?,
        restaurant: RestaurantDomain,
        index: Int,
        size: Int?
    ) = withState { state ->
        val item = restaurant.items?.firstOrNull()
        // "First Order" is true only when totalOrderCount is exactly 0. A null userData compares
        // as not equal and reports false. "Section Order" is size plus one, so a size of 4 logs 5,
        // and a null size logs null. "filters applied" is the query's string form.
        analyticLoggerUseCase.track(
            "Impression",
            params = mapOf(
                ParameterKey("UserID") to userData?.uuid,
                ParameterKey("Position") to index,
                ParameterKey("Item Name") to item?.name,
                ParameterKey("Image URL") to PhotoUrl.buildWithDefaults(item?.photoUrl, PhotoUrl.PhotoVersion.Normal),
                ParameterKey("Email") to userData?.email,
                ParameterKey("Guest Flag") to userData?.isGuest,
                ParameterKey("User Name") to userData?.name,
                ParameterKey("First Order") to (userData?.totalOrderCount == 0).toAnalyticsValue(),
                ParameterKey("Restaurant Name") to restaurant.name,
                ParameterKey("Restaurant Rating") to restaurant.reviewsRating?.rating,
                ParameterKey("Total rates") to restaurant.reviewsRating?.numberOfReviews,
                ParameterKey("Restaurant offer details") to restaurant.offers?.map { it?.text },
                ParameterKey("Order online flag") to restaurant.onlineOrdering,
                ParameterKey("EDT") to restaurant.onlineOrdering?.edt,
                ParameterKey("Live tracking") to restaurant.fleet,
                ParameterKey("Delivery fees") to restaurant.onlineOrdering?.deliveryFeesText,
                ParameterKey("App Section") to state.screenTitle,
                ParameterKey("Section Title") to state.screenTitle,
                ParameterKey("Section Order") to size?.plus(1),
                ParameterKey("SourceScreen") to state.screenSource,
                ParameterKey("filters applied") to "${state.feedQueryUi}"
            )

        )
    }

    /**
     * Runs synchronously on the caller's thread with a fixed page size of 10, then maps the loaded
     * page to Tracking.
     */
    fun getTracking(
        index: Int,
        recommended: Boolean,
    ): Tracking = getTrackingInfoUseCase.loadPage(index, pageSize = 10, recommended).toTracking()

    /**
     * Only logs the click. Position and source screen come from the caller, not from state.
     */
    fun logRestaurantClick(
        position: Int,
        restaurantUuid: String?,
        restaurantName: String?,
        recommended: Boolean,
        area: String?,
        sourceScreen: String,
    ) {
        analyticLoggerUseCase.track(
            "Action: Clicked on Restaurant",
            mapOf(
                ParameterKey("Position") to position,
                ParameterKey("Restaurant Name") to restaurantName,
                ParameterKey("Restaurant UUID") to restaurantUuid,
                ParameterKey("Area") to area,
                ParameterKey("SourceScreen") to sourceScreen,
                ParameterKey("recommended") to recommended,
            )
        )
    }

    /**
     * Logs the swipe with the restaurant name and UUID only, and no user data.
     */
    fun logSwipePhoto(
        restaurantUUID: String,

        restaurantName: String,

        ) {
        analyticLoggerUseCase.track(
            "Action: Rest. Card: Swipe Photo",
            mapOf(
                ParameterKey("Restaurant Name") to restaurantName,
                ParameterKey("Restaurant UUID") to restaurantUUID
            )
        )
    }

    /**
     * An impression is logged only when three things hold: the short code has not been seen yet,
     * ENABLE_IMPRESSION_TRACK is on, and the visibility state equals 4. For example, with the flag
     * on, a first call for short code "A" adds "A" to the set and logs. A later call for "A" with
     * state 4 is skipped.
     */
    fun onRestaurantVisible(
        restaurant: RestaurantDomain,
        feedRestaurantsVisibilityState: Int,
        index: Int,
        size: Int?
    ) = withState { state ->
        if (!state.seenFeedRestaurants.contains(restaurant.shortCode) &&
            featureFlagUseCase.isEnabled(FeatureFlag.ENABLE_IMPRESSION_TRACK) &&
            feedRestaurantsVisibilityState == 4
        ) {

            val restaurantShortCodes = state.seenFeedRestaurants
            restaurantShortCodes.plus(restaurant.shortCode)

            setState { copy(seenFeedRestaurants = seenFeedRestaurants.plus(restaurant.shortCode.orEmpty()).toMutableSet()) }

            // Runs after the seen set is updated, passing the user data from the state snapshot
            // this call read.
            logImpression(
                state.userData,
                restaurant,
                index,
                size
            )
        }
    }
}
