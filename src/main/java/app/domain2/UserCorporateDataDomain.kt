/*
 * Groups a user's corporate details: company, campaign wallet amount and state, and two
 * verification flags.
 */
package app.domain2

data class UserCorporateDataDomain(
    val isCorporateUser: Boolean,
    val companyName: String,
    val campaignWalletAmount: Double,
    val campaignState: CampaignState,
    val hrVerified:Boolean,
    val corporateVerified:Boolean
)
