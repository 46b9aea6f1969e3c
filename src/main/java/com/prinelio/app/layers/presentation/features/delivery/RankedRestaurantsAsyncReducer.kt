/*
 * Puts an async ranked-restaurants response into rankedRestaurantsAsync, while
 * RankedRestaurantsResultReducer takes the same input but writes rankedRestaurants instead.
 */
package com.prinelio.app.layers.presentation.features.delivery

import com.airbnb.mvrx.Async
import com.prinelio.app.layers.entities.delivery.RankedRestaurantsResponse
import kotlin.jvm.functions.Function2

object RankedRestaurantsAsyncReducer :
    Function2<DeliveryState, Async<RankedRestaurantsResponse?>, DeliveryState> {
    override fun invoke(
        state: DeliveryState,
        result: Async<RankedRestaurantsResponse?>
    ): DeliveryState = state.copy(rankedRestaurantsAsync = result)
}
