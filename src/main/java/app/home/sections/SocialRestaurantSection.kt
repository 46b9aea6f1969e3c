/*
 * For each entry in state.restaurants, builds and adds one DeliveryRestaurantModelV2 whose id is
 * the entry's uuid. Per-card data comes from feed.data. Values shared by all cards come from the
 * arguments and userData: social validation, online ordering and the user's zone uuid. The dish
 * button flag is true when the restaurant data reports it is available in the user's area,
 * converted with toAreaModel. Listeners capture the entry's uuid, data and index before calling
 * back.
 */
package app.home.sections

import app.epoxy.models.DeliveryRestaurantModelV2
import com.airbnb.epoxy.EpoxyController
import com.prinelio.app.layers.entities.delivery.SocialValidationResponse
import com.prinelio.app.layers.presentation.features.delivery.DeliveryState
import com.prinelio.app.layers.presentation.features.delivery.UserData2
import app.menu.domain.RestaurantData2
import mapper.toAreaModel

internal fun EpoxyController.addSocialRestaurants(
        state: DeliveryState,
        userData: UserData2,
        onlineOrdering: Boolean,
        socialValidation: SocialValidationResponse,
        logSwipePhotos: (restaurantUUID: String, restaurantShortCode: String) -> Unit,
        onRestaurantClick: (
            restarantUUID: String,
            restaurant: RestaurantData2,
            index: Int,
            userData: UserData2
        ) -> Unit,
        onDishClicked: (restaurantShortCode: String, itemUUID: String) -> Unit,
        onVisibilityStateChanged: (Int, RestaurantData2, Int) -> Unit
    ) {
        // Unlike addRestaurants, no spacing model is added between cards, and the index is the
        // position in state.restaurants.
        state.restaurants.forEachIndexed { index, feed ->
            DeliveryRestaurantModelV2()
                .id(feed.uuid)
                .setRestaurantUUID(feed.uuid)
                .setRestaurantData(feed.data)
                .setDishButtonFlag(
                    feed.data.isAvailableIn(
                        userData.area.toAreaModel()
                    )
                )
                .setFleetEnabled(feed.data.fleetEnabled)
                .setUserZoneUUID(userData.zone.uuid)
                .setSocialValidation(socialValidation)
                .setSocialValidation(socialValidation)
                .setOnRetry {
                    // The retry listener reports the uuid, data, list index and userData. The item
                    // click below passes restaurant.shortCode and item.uuid without orEmpty.
                    onRestaurantClick(
                        feed.uuid,
                        feed.data,
                        index,
                        userData
                    )
                }
                .setOnPairChanged { restautantUUID, restaurantName ->
                    logSwipePhotos(
                        restautantUUID,
                        restaurantName
                    )
                }
                .setOnItemClick { restaurant, item ->
                    onDishClicked(
                        restaurant.shortCode,
                        item.uuid
                    )
                }
                .setOnlineOrdering(onlineOrdering)
                .setOnVisibilityChanged { _, _, visibility ->
                    onVisibilityStateChanged(
                        visibility,
                        feed.data,
                        index
                    )
                }
                .also { add(it) }
        }
    }
