/*
 * Enumerates the outcomes of activating a campaign code; each constant carries a string value
 * identical to its own name.
 */
package com.prinelio.app.layers.entities.campaignActivation

enum class UserCampaignActivationState(val value: String) {
    INVALID_CODE("INVALID_CODE"),
    API_FAILURE("API_FAILURE"),
    CODE_USED_BEFORE("CODE_USED_BEFORE"),
    ACTIVATED_CAMPAIGN_APPROVED("ACTIVATED_CAMPAIGN_APPROVED"),
    ACTIVATED_CAMPAIGN_PENDING("ACTIVATED_CAMPAIGN_PENDING")
}
