/*
 * Holds the dish search screen state: the status of the latest request, user data, the item list,
 * the query, a search source label and the page number. Each field starts as Uninitialized, empty,
 * null or 0.
 */
package app.fragments2

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Uninitialized
import com.airbnb.mvrx.MavericksState
import com.prinelio.app.layers.presentation.features.delivery.UserData2
import com.prinelio.datasource.remote.model.others.RestaurantResponse
import com.prinelio.datasource.remote.model.others.SearchItemsResponse

data class SearchItemsState(
    val searchItemAsync: Async<RestaurantResponse<SearchItemsResponse>> = Uninitialized,
    val userData: Async<UserData2> = Uninitialized,
    val items: List<SearchItemsResponse.SearchItem> = emptyList(),
    val query: Async<String?> = Uninitialized,
    val searchSourceTpe: String? = null,
    val page: Int = 0
) : MavericksState
