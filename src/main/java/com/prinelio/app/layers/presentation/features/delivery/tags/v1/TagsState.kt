/*
 * Holds the Mavericks UI state for the tag restaurants screen. Each remote load is kept as an
 * Async value, and two derived flags fold several of them into a single loading signal.
 */
package com.prinelio.app.layers.presentation.features.delivery.tags.v1

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.Uninitialized
import com.prinelio.app.layers.entities.delivery.SocialValidationResponse
import com.prinelio.app.layers.presentation.features.delivery.RestaurantRequest
import com.prinelio.app.layers.presentation.features.delivery.UserData2
import com.prinelio.app.layers.presentation.features.delivery.RequestDefaults.defaultRestaurantRequest
import com.prinelio.app.models.ItemTagRestaurantsResponse
import com.prinelio.app.models.RestaurantSearchResponse
import com.prinelio.datasource.local.model.Tag
import com.prinelio.datasource.local.model.UserAddress
import com.prinelio.datasource.remote.model.others.RestaurantResponse
import com.prinelio.datasource.remote.model.restaurant.Restaurant

data class TagsState(
    val tags: Async<List<ItemTagRestaurantsResponse>> = Uninitialized,
    val userData: Async<UserData2> = Uninitialized,
    val restaurantRequest: RestaurantRequest = defaultRestaurantRequest,
    val restaurantsAsync: Async<RestaurantResponse<RestaurantSearchResponse>> = Uninitialized,
    val restaurants: List<Restaurant> = listOf(),
    val onlineOrdering: Boolean = false,
    val isDeepLinkWithDishUUID: Async<Boolean> = Uninitialized,
    val selectedTag: Async<Tag> = Uninitialized,
    val isTagRestaurantScreenOpeningTriggered: Boolean = false,
    val userAddress: Async<UserAddress?> = Uninitialized,
    val socialValidation: Async<SocialValidationResponse> = Uninitialized
): MavericksState {
    /**
     * True while tags or user data are Loading, and also until the deep-link flag is Success, so a
     * fresh state counts as loading. Lazy means it is computed once per state instance, and each
     * copy gets its own value.
     */
    val isTagsLoading: Boolean by lazy {
        tags is Loading ||
        userData is Loading ||
        isDeepLinkWithDishUUID !is Success
    }
    /**
     * Restaurants also count as loading until the selected tag and the deep-link flag are both
     * Success, even when restaurantsAsync has finished; a Fail in either keeps this true.
     */
    val isRestaurantsLoading: Boolean by lazy {
        restaurantsAsync is Loading ||
        userData is Loading ||
        selectedTag !is Success ||
        isDeepLinkWithDishUUID !is Success
    }
}
