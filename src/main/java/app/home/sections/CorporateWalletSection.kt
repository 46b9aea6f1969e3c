/*
 * Calls addDivider keyed by the title, then adds either a corporate wallet announcement or a
 * wallet balance model. The announcement is shown only when all four conditions below hold. In
 * every other case the balance model is shown.
 */
package app.home.sections

import app.epoxy.models.CorporateWalletAnnouncementModel
import app.epoxy.models.WalletBalanceModel
import com.airbnb.epoxy.EpoxyController
import com.prinelio.app.layers.presentation.features.delivery.CorporateWalletSectionData

internal fun EpoxyController.addCorporateWallet(
        title: String,
        description: String,
        companyName: String?,
        walletBalance: Double?,
        sawCorporateDepositedAnnouncementBefore: Boolean,
        corporateWalletSectionData: CorporateWalletSectionData?,
        isDividerEnabled: Boolean,
        onCorporateBusinessWalletClicked: () -> Unit
    ) {
        addDivider(title, isDividerEnabled)
        // For example, if the section data is present, not dismissed and not seen, but companyName
        // is "" or null, the balance model is shown instead.
        if (corporateWalletSectionData != null &&
            corporateWalletSectionData.userDismissedCorporateAnnouncement.not() &&
            sawCorporateDepositedAnnouncementBefore.not() &&
            companyName.isNullOrEmpty()
                .not()
        ) {
            // The title becomes the hint and the description the subtitle. The action only invokes
            // onCorporateBusinessWalletClicked.
            CorporateWalletAnnouncementModel().setKey("corporateBusinessWallet")
                .setHint(title)
                .setSubtitle(description)
                .setOnAction {
                    onCorporateBusinessWalletClicked()
                }
                .also { add(it) }
        } else
            WalletBalanceModel().id("walletBalance").setRating(walletBalance).also { add(it) }
    }
