/*
 * Holds the card management screen's state as Mavericks Async fields, one per request and each
 * defaulting to Uninitialized, plus two plain values for marking a primary card and tracking a
 * card being added.
 */
package com.prinelio.app.layers.presentation.features.settings.manageCards

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.Uninitialized
import com.prinelio.app.layers.presentation.features.delivery.UserData2
import com.prinelio.app.models.online_payment.CardAddResponse
import com.prinelio.app.models.online_payment.CreditCardsListResponse
import com.prinelio.datasource.local.model.CreditCard

data class ManageCardsState constructor(
        val userData: Async<UserData2> = Uninitialized,
        val creditCardsListResponse: Async<CreditCardsListResponse> = Uninitialized,
        val creditCard: Async<CreditCard> = Uninitialized,
        val addCardResponse: Async<CardAddResponse> = Uninitialized,
        val creditCardVerified: Async<CreditCard> = Uninitialized,
        val markCardAsPrimary: Int = 0,
        val deleteCard: Async<Boolean> = Uninitialized,
        val addCardLoading: Boolean = false
) : MavericksState {
        /**
         * Declared in the body, so it is left out of equals and copy but recomputed for every new
         * instance; for example, a Loading card list with addCardLoading false still gives true.
         */
        val loading: Boolean = creditCardsListResponse is Loading || addCardLoading
}
