/*
 * Holds the immutable screen state for the restaurant folder screen. Each Async field tracks the
 * progress of one request. The restaurants field collects the pages fetched so far, and
 * restaurantRequest carries the page counter and the selected address.
 */
package com.prinelio.app.layers.presentation.features.delivery.folders

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.MvRxState
import com.airbnb.mvrx.Uninitialized
import com.prinelio.app.layers.entities.delivery.SocialValidationResponse
import com.prinelio.app.layers.presentation.features.delivery.RequestDefaults
import com.prinelio.app.layers.presentation.features.delivery.RestaurantRequest
import com.prinelio.app.layers.presentation.features.delivery.UserData2
import com.prinelio.app.models.RestaurantSearchResponse
import com.prinelio.datasource.local.model.UserAddress
import com.prinelio.datasource.remote.model.others.RestaurantResponse
import com.prinelio.datasource.remote.model.restaurant.Restaurant

data class FolderState(
    val userData: Async<UserData2> = Uninitialized,
    val restaurantRequest: RestaurantRequest = RequestDefaults.defaultRestaurantRequest,
    val restaurantsAsync: Async<RestaurantResponse<RestaurantSearchResponse>> = Uninitialized,
    val restaurants: List<Restaurant> = emptyList(),
    val onlineOrdering: Boolean = false,
    val areaChanged: Boolean = false,
    val socialValidation: Async<SocialValidationResponse> = Uninitialized,
    val userAddress: Async<UserAddress?> = Uninitialized
) : MvRxState {
    /**
     * This is computed once for each state instance. Every update makes a new copy, so the value
     * always matches that copy's restaurant and user-data requests. It is true while either
     * request is loading.
     */
    val isLoading: Boolean by lazy {
        restaurantsAsync is Loading || userData is Loading
    }
}
