/*
 * Holds the corporate onboarding state: three async results that start as Uninitialized and a
 * nullable campaign wallet amount.
 */
package com.prinelio.app.layers.presentation.features.corporateOnboarding

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MvRxState
import com.airbnb.mvrx.Uninitialized
import app.domain2.UserCorporateDataDomain
import location.domain.LocationWithValueMealInfoDomain

data class CorporateState(
    val onBoardingScreens: Async<CorporateOnBoardingConfig> = Uninitialized,
    val userCorporateData: Async<UserCorporateDataDomain> = Uninitialized,
    val campaignWalletAmount: Double? = null,
    val locationWithValueMealInfo: Async<LocationWithValueMealInfoDomain> = Uninitialized
) : MvRxState {
    /**
     * False for null, zero or negative amounts; for example 0.0 gives false and 5.5 gives true.
     */
    val isCampaignWalletAmountPositive: Boolean
        get() = campaignWalletAmount != null && campaignWalletAmount > 0.0
}
