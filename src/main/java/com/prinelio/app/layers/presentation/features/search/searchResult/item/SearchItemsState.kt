/*
 * Holds the item search screen's state: the response and user data as Async values, the list of
 * items, the query, a nullable search source type, and a page that starts at 0.
 */
package com.prinelio.app.layers.presentation.features.search.searchResult.item

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MvRxState
import com.airbnb.mvrx.Uninitialized
import com.prinelio.app.layers.presentation.features.delivery.UserData
import com.prinelio.app.models.RestaurantResponse
import com.prinelio.app.models.SearchItemsResponse

data class SearchItemsState(
  val searchItemAsync: Async<RestaurantResponse<SearchItemsResponse>> = Uninitialized,
  val userData: Async<UserData> = Uninitialized,
  val items: List<SearchItemsResponse.SearchItem> = listOf(),
  val query: Async<String> = Uninitialized,
  val searchSourceTpe: String? = null,
  val page: Int = 0,
) : MvRxState
