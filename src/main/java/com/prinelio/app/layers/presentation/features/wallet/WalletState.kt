/*
 * Immutable Mavericks state for the wallet screen, holding the saved-card request, the chosen
 * card, amounts, top-up limits and the top-up result.
 */
package com.prinelio.app.layers.presentation.features.wallet

import com.airbnb.mvrx.Uninitialized
import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MavericksState
import com.prinelio.app.models.online_payment.CreditCardsListResponse

/**
 * Every field has a default, so the initial state can be built with no arguments; both Async
 * fields start Uninitialized and all others start null.
 */
data class WalletState (
    val creditCardsListResponse: Async<CreditCardsListResponse> = Uninitialized,
    val selectedCardUuid: String? = null,
    val requestedWalletAmount: Int? = null,

    val walletAmount: Int? = null,
    val basketUuid: String? = null,
    val topUpCompletedSuccessfully: Async<Unit> = Uninitialized,
    val topUpMaxLimit: Int? = null,
    val topUpMinLimit: Int? = null
): MavericksState
