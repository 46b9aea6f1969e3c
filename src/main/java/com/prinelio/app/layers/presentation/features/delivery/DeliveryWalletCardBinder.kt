/*
 * Adds the corporate wallet card to an Epoxy controller once wallet status and corporate data have
 * both loaded and the wallet is enabled; otherwise it adds nothing.
 */
package com.prinelio.app.layers.presentation.features.delivery

import com.airbnb.epoxy.EpoxyController
import com.airbnb.mvrx.Success
import com.prinelio.app.layers.presentation.features.corporateOnboarding.CorporateState
import app.config.RemoteConfig
import app.home.sections.addCorporateWallet

class DeliveryWalletCardBinder(
    private val state: DeliveryState,
    private val isWalletEnabled: Boolean,
    private val fragment: DeliveryFragment,
    private val controller: EpoxyController,
    private val isWalletAmountPositive: Boolean,
) : Function1<CorporateState, Unit> {
    override fun invoke(corporateSate: CorporateState) {
        // All three checks are needed, because the later calls read corporateWalletStatus and
        // userCorporateData as loaded values.
        if (state.corporateWalletStatus is Success && corporateSate.userCorporateData is Success && isWalletEnabled) {
            val userCorporateDataDomain = corporateSate.userCorporateData()
            val companyName = userCorporateDataDomain?.companyName
            // A null company name becomes an empty string in the title's companyName replacement
            // but is still passed on as null; the wallet balance is null while user data has no
            // value; the refresh action is handed to the card as its callback.
            this.controller.addCorporateWallet(
                RemoteConfig.getLocalizedStringWithReplacements(
                    fragment.requireContext(),
                    "Show_wallet_title_EN",
                    "Show_wallet_title_AR",
                    Pair(
                        "companyName",
                        companyName ?: ""
                    )
                ),
                RemoteConfig.getLocalizedString(
                    fragment.requireContext(),
                    "Show_wallet_desc_EN",
                    "Show_wallet_desc_AR"
                ),
                companyName,
                state.userData()?.walletBalance,
                this.isWalletAmountPositive,
                state.corporateWalletStatus(),
                state.isSectionsRedesign,
                DeliveryWalletRefreshAction(fragment)
            )
        }
    }
}
