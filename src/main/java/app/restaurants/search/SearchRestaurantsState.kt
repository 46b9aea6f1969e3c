/*
 * Holds the restaurant search screen state: the latest search request and its response, the
 * accumulated result list, the loaded user data, the current query and the last requested page
 * number.
 */
package app.restaurants.search

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Uninitialized
import com.airbnb.mvrx.MavericksState
import com.prinelio.app.layers.presentation.features.delivery.UserData2
import com.prinelio.app.models.RestaurantSearchResponse
import com.prinelio.datasource.remote.model.others.RestaurantResponse
import com.prinelio.datasource.remote.model.restaurant.Restaurant

data class SearchRestaurantsState(
    val searchRestaurantsAsync: Async<RestaurantResponse<RestaurantSearchResponse>> = Uninitialized,
    val restaurants: List<Restaurant> = emptyList(),
    val userData: Async<UserData2> = Uninitialized,
    val query: Async<String?> = Uninitialized,
    val page: Int = 0
) : MavericksState
