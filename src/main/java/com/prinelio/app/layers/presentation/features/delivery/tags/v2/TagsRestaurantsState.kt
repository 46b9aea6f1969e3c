package com.prinelio.app.layers.presentation.features.delivery.tags.v2

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.Uninitialized
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.MavericksState
import com.prinelio.app.layers.entities.delivery.SocialValidationResponse
import com.prinelio.app.layers.presentation.features.delivery.RequestDefaults
import com.prinelio.app.layers.presentation.features.delivery.RestaurantRequest
import com.prinelio.app.layers.presentation.features.delivery.UserData2
import com.prinelio.app.models.RestaurantSearchResponse
import com.prinelio.datasource.local.model.UserAddress
import com.prinelio.datasource.remote.model.others.RestaurantResponse
import com.prinelio.datasource.remote.model.restaurant.Restaurant
import domain.ItemTagRestaurants

/**
 * Every field has a default, so the no-argument constructor yields the starting state. Changes go
 * through copy, which carries only these constructor fields.
 */
data class TagsRestaurantsState(
    val tags: Async<List<ItemTagRestaurants>> = Uninitialized,
    val userData: Async<UserData2> = Uninitialized,
    val restaurantRequest: RestaurantRequest = RequestDefaults.defaultRestaurantRequest,
    val restaurantsAsync: Async<RestaurantResponse<RestaurantSearchResponse>> = Uninitialized,
    val restaurants: List<Restaurant> = listOf(),
    val onlineOrdering: Boolean = false,
    val isDeepLinkWithDishUUID: Async<Boolean> = Uninitialized,
    val selectedTagUUID: Async<String> = Uninitialized,
    val isTagRestaurantScreenOpeningTriggered: Boolean = false,
    val userAddress: Async<UserAddress?> = Uninitialized,
    val socialValidation: Async<SocialValidationResponse> = Uninitialized
) : MavericksState {
    // True while the tags or the user data are still loading.
    private val loadingFlag: Boolean by lazy { tags is Loading || userData is Loading }

    // True while restaurants or user data load, or until a tag has been selected successfully.
    private val emptyStateFlag: Boolean by lazy {
        // Any one of the three checks is enough. The tag check is negated, so the flag stays true
        // until selectedTagUUID holds a Success.
        restaurantsAsync is Loading  || userData is Loading || selectedTagUUID !is Success
    }

    /**
     * Body properties are left out of the generated equals, hashCode and copy. Each copy computes
     * this value again, at most once.
     */
    val isEmptyState: Boolean
        get() = emptyStateFlag
}
