/*
 * Sealed set of states the deep-link view renders: referral details, a campaign, or nothing.
 */
package com.prinelio.app.layers.presentation.features.deeplinking

sealed class DeepLinkAction {
    data class ReferralInfo(val referralCode: String?, val name: String?) : DeepLinkAction()
    data class Campaign(val campaignId: String?) : DeepLinkAction()
    object Idle : DeepLinkAction()
}
