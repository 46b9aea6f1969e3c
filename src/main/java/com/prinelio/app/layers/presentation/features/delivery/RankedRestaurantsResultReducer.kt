/*
 * Stores an async ranked-restaurants response in rankedRestaurants, unlike
 * RankedRestaurantsAsyncReducer, which takes the same input but fills rankedRestaurantsAsync.
 */
package com.prinelio.app.layers.presentation.features.delivery

import com.airbnb.mvrx.Async
import com.prinelio.app.layers.entities.delivery.RankedRestaurantsResponse
import kotlin.jvm.functions.Function2

object RankedRestaurantsResultReducer :
    Function2<DeliveryState, Async<RankedRestaurantsResponse?>, DeliveryState> {
    override fun invoke(
        state: DeliveryState,
        result: Async<RankedRestaurantsResponse?>
    ): DeliveryState = state.copy(rankedRestaurants = result)
}
