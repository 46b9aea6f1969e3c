/*
 * Stores an async result of item-tag restaurants in DeliveryState and, in the same copy, rewrites
 * the filter tag through the view model's resolveTag.
 */
package com.prinelio.app.layers.presentation.features.delivery

import com.airbnb.mvrx.Async
import com.prinelio.app.models.ItemTagRestaurantsResponse
import kotlin.jvm.functions.Function2

class ItemTagRestaurantsReducer(
    private val model: DeliveryViewModel
) : Function2<DeliveryState, Async<List<ItemTagRestaurantsResponse>?>, DeliveryState> {
    
    override fun invoke(
        state: DeliveryState,
        result: Async<List<ItemTagRestaurantsResponse>?>
    ): DeliveryState {
        // The request's tag is recomputed from the latest result and the current tag
        val updatedRequest = state.filters.copy(
            tag = model.resolveTag(
                result,
                state.filters.tag
            )
        )
        // Both fields change in one copy, so the state never holds the new result paired with the
        // old tag.
        return state.copy(itemTagRestaurants = result, filters = updatedRequest)
    }
}
