/*
 * Writes an async dishes response, which may succeed with a null value, into the tinderDishes
 * field of DeliveryState and leaves the rest as is.
 */
package com.prinelio.app.layers.presentation.features.delivery

import com.airbnb.mvrx.Async
import com.prinelio.app.layers.entities.tinderDish.TinderDishesResponse
import kotlin.jvm.functions.Function2

object TinderDishesReducer :
    Function2<DeliveryState, Async<TinderDishesResponse?>, DeliveryState> {
    override fun invoke(
        state: DeliveryState,
        result: Async<TinderDishesResponse?>
    ): DeliveryState = state.copy(tinderDishes = result)
}
