/*
 * Wraps the referral code from the remote response, unchanged, in a ReferralLinkModel.
 */
package app.mapper2

import app.domain.ReferralLinkModel
import com.prinelio.datasource.remote.model.referral.ReferralCodeResponse

fun ReferralCodeResponse.toReferralCode(): ReferralLinkModel {
    return ReferralLinkModel(referralCode = this.referralCode)
}
