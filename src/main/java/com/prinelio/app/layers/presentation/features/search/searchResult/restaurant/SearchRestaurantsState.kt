/*
 * Holds restaurant search state: the request status, the restaurant list, user data, the query and
 * the current page.
 */
package com.prinelio.app.layers.presentation.features.search.searchResult.restaurant

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MvRxState
import com.airbnb.mvrx.Uninitialized
import com.prinelio.app.layers.presentation.features.delivery.UserData
import com.prinelio.app.models.Restaurant
import com.prinelio.app.models.RestaurantResponse
import com.prinelio.app.models.RestaurantSearchResponse

/**
 * Every field has a default, so an initial state can be built with no arguments.
 */
data class SearchRestaurantsState(
    val searchRestaurantsAsync: Async<RestaurantResponse<RestaurantSearchResponse>> = Uninitialized,
    val restaurants: List<Restaurant> = emptyList(),
    val userData: Async<UserData?> = Uninitialized,
    val query: Async<String> = Uninitialized,
    val page: Int = 0
) : MvRxState
