package com.prinelio.app.layers.presentation.features.wallet

import app.defaults.AsyncDefaults
import app.defaults.Resource
import app.defaults.ScreenState
import com.prinelio.app.models.online_payment.CreditCardsListResponse

/**
 * Every field has a default, so WalletState() is the starting screen state, with both loads
 * initial and every other value null.
 */
data class WalletState (
    val creditCardsListResponse: Resource<CreditCardsListResponse> = AsyncDefaults.initial,
    val selectedCardUuid: String? = null,
    val requestedWalletAmount: Int? = null,

    val walletAmount: Int? = null,
    val basketUuid: String? = null,
    var topUpCompletedSuccessfully: Resource<Unit> = AsyncDefaults.initial,
    val topUpMaxLimit: Int? = null,
    val topUpMinLimit: Int? = null
): ScreenState
