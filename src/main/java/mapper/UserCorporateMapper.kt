/*
 * Maps a remote corporate-data response into its domain model, replacing missing values with
 * defaults.
 */
package mapper

import app.domain2.CampaignState
import app.domain2.UserCorporateDataDomain
import com.prinelio.datasource.remote.model.user.UserCorporateDataResponse

fun UserCorporateDataResponse.toCorporateModel(): UserCorporateDataDomain {
    // Nulls become an empty name, a zero wallet and false flags; a missing campaignState falls
    // back to NOT_CORPORATE_USER's state string, which valueOf then resolves by constant name.
    return UserCorporateDataDomain(
        isCorporateUser = isCorporateUser,
        companyName = companyName.orEmpty(),
        campaignWalletAmount = campaignWalletAmount ?: 0.0,
        campaignState = CampaignState.valueOf(campaignState
                ?: CampaignState.NOT_CORPORATE_USER.state),
        hrVerified = hrVerified ?: false,
        corporateVerified = corporateVerified ?: false
    )
}
