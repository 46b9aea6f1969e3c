/*
 * Immutable search screen state. Each remote result and the query are wrapped in Async, so the
 * screen can tell not-yet-requested (Uninitialized) from loading, success and failure. The view
 * model builds every new state with copy.
 */
package com.prinelio.app.layers.presentation.features.search

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MvRxState
import com.airbnb.mvrx.Uninitialized
import com.prinelio.app.layers.presentation.features.delivery.DeliveryUserData
import com.prinelio.app.models.RecentRestaurantSearch
import com.prinelio.app.models.RestaurantResponse
import com.prinelio.app.models.RestaurantSearchResponse
import com.prinelio.app.models.RestaurantSearchV2Response

data class SearchState(
		val autoComplete: Async<RestaurantResponse<RestaurantSearchV2Response>> = Uninitialized,
		val restaurantSearch: Async<RestaurantResponse<RestaurantSearchResponse>> = Uninitialized,
		val recentRestaurantSearch: Async<List<RecentRestaurantSearch>> = Uninitialized,
		val userData: Async<DeliveryUserData> = Uninitialized,
		val query: Async<String?> = Uninitialized,
		val isFirstQueryTriggered: Boolean = false
) : MvRxState
