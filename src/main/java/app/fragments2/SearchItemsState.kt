package app.fragments2

import com.airbnb.mvrx.Async as b_2
import com.airbnb.mvrx.Uninitialized as i1_2
import com.airbnb.mvrx.MavericksState as y0_2
import com.prinelio.app.layers.presentation.features.delivery.UserData2
import com.prinelio.datasource.remote.model.others.RestaurantResponse
import com.prinelio.datasource.remote.model.others.SearchItemsResponse

/**
 * items holds the rows of all loaded pages. page starts at 0 and is passed to loadMore, and the
 * fragment shows the shimmer only while page is 1.
 */
data class SearchItemsState(
    val searchItemAsync: b_2<RestaurantResponse<SearchItemsResponse>> = i1_2,
    val userData: b_2<UserData2> = i1_2,
    val items: List<SearchItemsResponse.SearchItem> = emptyList(),
    val query: b_2<String?> = i1_2,
    val searchSourceTpe: String? = null,
    val page: Int = 0
) : y0_2
