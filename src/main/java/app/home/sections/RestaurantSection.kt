/*
 * For each restaurant in state.newFeedRestaurants, adds a FeedRestaurantModel keyed by its
 * shortCode and then a spacing model. The list therefore alternates card and spacer. Every card
 * gets the same limited-tracking and sponsored-flag values from state. Each card's listeners
 * capture that restaurant and its list index, so events report the position at the time the list
 * was built.
 */
package app.home.sections

import app.epoxy.models.FeedRestaurantModel
import com.airbnb.epoxy.EpoxyController
import com.prinelio.app.R
import com.prinelio.app.epoxy.SpacingEpoxyModel
import com.prinelio.app.layers.presentation.features.delivery.DeliveryState
import com.prinelio.app.layers.presentation.features.delivery.UserData2
import feed.FeedRestaurantResponseDomain.RestaurantDomain

internal fun EpoxyController.addRestaurants(
    state: DeliveryState,
    userData: UserData2,
    logSwipePhotos: (restaurantUUID: String, restaurantShortCode: String) -> Unit,
    onRestaurantClick: (index: Int, restaurant: RestaurantDomain, userData: UserData2) -> Unit,
    onDishClicked: (restaurantShortCode: String, itemUUID: String) -> Unit,
    onVisibilityStateChanged: (Int, RestaurantDomain, Int) -> Unit
) {
    // The index is the position within newFeedRestaurants, with spacers not counted. For example,
    // the third restaurant reports index 2.
    state.newFeedRestaurants.forEachIndexed { index, restaurant ->
        FeedRestaurantModel()
            .key(restaurant.shortCode)
            .restaurant(restaurant)
            .limitedTracking(state.isLimitedTrackingEnabled)
            .showSponsoredFlag(state.isSponsoredFlagEnabled)
            .onRetryListener {
                // The model's retry listener, not a click listener, triggers onRestaurantClick,
                // with this iteration's index, restaurant and userData. The dish callback below
                // uses orEmpty, so a null shortCode or item uuid becomes an empty string.
                onRestaurantClick(
                    index,
                    restaurant,
                    userData
                )
            }
            .setKeyValueListener { restaurantUUID, restaurantName ->
                logSwipePhotos(
                    restaurantUUID,
                    restaurantName
                )
            }
            .onRestaurantClickListener { restaurantDomain, item ->
                onDishClicked(
                    restaurantDomain.shortCode.orEmpty(),
                    item.uuid.orEmpty()
                )
            }.onVisibilityChangedListener { _, _, visibility ->
                onVisibilityStateChanged(
                    visibility,
                    restaurant,
                    index
                )
            }
            .also { add(it) }
        // One spacer follows every card, including the last one. Its id is "spacing-" plus the
        // restaurant uuid, and its height is R.dimen.spacing_2x.
        SpacingEpoxyModel()
            .id("spacing-${restaurant.uuid}")
            .heightRes(R.dimen.spacing_2x).also { add(it) }
    }
}
