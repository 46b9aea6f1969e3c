/*
 * Holds the restaurant autocomplete screen's state as three Async values, each starting
 * Uninitialized: the search response, the user's data and the latest query, which may be null.
 */
package com.prinelio.app.layers.presentation.features.search.autoComplete.restaurant

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MvRxState
import com.airbnb.mvrx.Uninitialized
import com.prinelio.app.layers.presentation.features.delivery.UserData
import com.prinelio.app.models.RestaurantResponse
import com.prinelio.app.models.RestaurantSearchV2Response

data class AutoCompleteRestaurantsState(
    val state: Async<RestaurantResponse<RestaurantSearchV2Response>> = Uninitialized,
    val userData: Async<UserData> = Uninitialized,
    val query: Async<String?> = Uninitialized
) : MvRxState
