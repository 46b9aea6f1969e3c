package app.restaurants.search

import com.airbnb.mvrx.Async as b_2
import com.airbnb.mvrx.Uninitialized as i1_2
import com.airbnb.mvrx.MavericksState as y0_2
import com.prinelio.app.layers.presentation.features.delivery.UserData2
import com.prinelio.app.models.RestaurantSearchResponse
import com.prinelio.datasource.remote.model.others.RestaurantResponse
import com.prinelio.datasource.remote.model.restaurant.Restaurant

/**
 * restaurants gathers results from every loaded page of the current query; setQuery resets
 * restaurants and page together, with page back to 0.
 */
data class SearchRestaurantsState(
    val searchRestaurantsAsync: b_2<RestaurantResponse<RestaurantSearchResponse>> = i1_2,
    val restaurants: List<Restaurant> = emptyList(),
    val userData: b_2<UserData2> = i1_2,
    val query: b_2<String?> = i1_2,
    val page: Int = 0
) : y0_2
