/*
 * Referral screen state: the referral code and its share message, each loaded asynchronously.
 */
package com.prinelio.app.layers.presentation.features.referral

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MvRxState
import com.airbnb.mvrx.Uninitialized

data class ReferralState(
        val referralCode: Async<String> = Uninitialized,
        val shareMessage: Async<String> = Uninitialized)
    : MvRxState
