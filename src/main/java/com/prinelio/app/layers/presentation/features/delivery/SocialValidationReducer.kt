/*
 * Copies the async social-validation response, whatever its loading, failed or done state, into
 * socialValidation and leaves the rest of DeliveryState unchanged.
 */
package com.prinelio.app.layers.presentation.features.delivery

import com.airbnb.mvrx.Async
import com.prinelio.app.layers.entities.delivery.SocialValidationResponse
import kotlin.jvm.functions.Function2

object SocialValidationReducer :
    Function2<DeliveryState, Async<SocialValidationResponse>, DeliveryState> {
    override fun invoke(
        state: DeliveryState,
        async: Async<SocialValidationResponse>
    ): DeliveryState {
        return state.copy(socialValidation = async)
    }
}
