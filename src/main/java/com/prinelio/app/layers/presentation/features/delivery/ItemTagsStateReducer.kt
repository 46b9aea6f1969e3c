/*
 * Replaces the itemTags field of DeliveryState with the given async list of strings and leaves
 * every other field unchanged.
 */
package com.prinelio.app.layers.presentation.features.delivery

import com.airbnb.mvrx.Async
import kotlin.jvm.functions.Function2

object ItemTagsStateReducer : Function2<DeliveryState, Async<List<String>>, DeliveryState> {
    override fun invoke(state: DeliveryState, result: Async<List<String>>): DeliveryState {
        return state.copy(itemTags = result)
    }
}
