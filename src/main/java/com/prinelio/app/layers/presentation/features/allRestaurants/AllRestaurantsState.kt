/*
 * Holds the immutable Mavericks state for a restaurant list screen: async results for the user
 * data, the restaurant search, the user's address, company checkout and social validation, plus
 * the current search request, the restaurant list and a few flags. Each change produces a new copy
 * of this data class, so derived values are worked out per copy.
 */
package com.prinelio.app.layers.presentation.features.allRestaurants

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.Uninitialized
import com.prinelio.app.layers.entities.delivery.SocialValidationResponse
import com.prinelio.app.layers.presentation.features.delivery.RequestDefaults
import com.prinelio.app.layers.presentation.features.delivery.NewUserLocation
import com.prinelio.app.layers.presentation.features.delivery.RestaurantRequest
import com.prinelio.app.layers.presentation.features.delivery.UserData
import com.prinelio.app.models.RestaurantSearchResponse
import com.prinelio.datasource.local.model.UserAddress
import com.prinelio.datasource.remote.model.others.RestaurantResponse
import com.prinelio.datasource.remote.model.restaurant.Restaurant

/**
 * Every field except restaurantRequest starts as Uninitialized, false, null or empty;
 * restaurantRequest starts from RequestDefaults.defaultRestaurantRequest.
 */
data class AllRestaurantsState(
        val userData: Async<UserData> = Uninitialized,
        val changeAreaPrompt: Boolean = false,
        val newUserLocation: NewUserLocation? = null,
        val checkoutCompany: Async<Unit> = Uninitialized,
        val restaurantRequest: RestaurantRequest = RequestDefaults.defaultRestaurantRequest,
        val restaurantsAsync: Async<RestaurantResponse<RestaurantSearchResponse>> = Uninitialized,
        val restaurants: List<Restaurant> = emptyList(),
        val onlineOrdering: Boolean = false,
        val userAddress: Async<UserAddress?> = Uninitialized,
        val socialValidation: Async<SocialValidationResponse> = Uninitialized

) : MavericksState {
    // True while restaurants or the user data are still being fetched
    val isLoading by lazy {
        // Worked out once per state instance by lazy, which is enough because each change makes a
        // new copy. Loading on userAddress, checkoutCompany or socialValidation does not count
        // here.
        restaurantsAsync is Loading || userData is Loading
    }
}
