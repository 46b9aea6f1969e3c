/*
 * Holds the three async values the autocomplete screen renders from: the search response, the user
 * data that supplies city and area, and the typed query. All three start as Uninitialized.
 */
package autocomplete.restaurants

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MvRxState
import com.airbnb.mvrx.Uninitialized
import com.prinelio.app.layers.presentation.features.delivery.UserData2
import com.prinelio.app.models.RestaurantSearchV2Response
import com.prinelio.datasource.remote.model.others.RestaurantResponse

data class AutoCompleteRestaurantsState(
    val state: Async<RestaurantResponse<RestaurantSearchV2Response>> = Uninitialized,
    val userData: Async<UserData2> = Uninitialized,
    val query: Async<String?> = Uninitialized
) : MvRxState
