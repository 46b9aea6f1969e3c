package com.prinelio.app.layers.presentation.features.delivery.tags.v2

import com.airbnb.mvrx.Async as b_2
import com.airbnb.mvrx.Success as h1_2
import com.airbnb.mvrx.Uninitialized as i1_2
import com.airbnb.mvrx.Loading as q_2
import com.airbnb.mvrx.MavericksState as y0_2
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
    val tags: b_2<List<ItemTagRestaurants>> = i1_2,
    val userData: b_2<UserData2> = i1_2,
    val restaurantRequest: RestaurantRequest = RequestDefaults.defaultRestaurantRequest,
    val restaurantsAsync: b_2<RestaurantResponse<RestaurantSearchResponse>> = i1_2,
    val restaurants: List<Restaurant> = listOf(),
    val onlineOrdering: Boolean = false,
    val isDeepLinkWithDishUUID: b_2<Boolean> = i1_2,
    val selectedTagUUID: b_2<String> = i1_2,
    val isTagRestaurantScreenOpeningTriggered: Boolean = false,
    val userAddress: b_2<UserAddress?> = i1_2,
    val socialValidation: b_2<SocialValidationResponse> = i1_2
) : y0_2 {
    // True while the tags or the user data are still loading.
    private val loadingFlag: Boolean by lazy { tags is q_2 || userData is q_2 }

    // True while restaurants or user data load, or until a tag has been selected successfully.
    private val emptyStateFlag: Boolean by lazy {
        // Any one of the three checks is enough. The tag check is negated, so the flag stays true
        // until selectedTagUUID holds an h1_2.
        restaurantsAsync is q_2  || userData is q_2 || selectedTagUUID !is h1_2
    }

    /**
     * Body properties are left out of the generated equals, hashCode and copy. Each copy computes
     * this value again, at most once.
     */
    val isEmptyState: Boolean
        get() = emptyStateFlag
}
