/*
 * Holds one state string as a read-only response value.
 */
package com.prinelio.datasource.remote.model.campaignActivation

data class CampaignActivationStateResponse(
    val state: String
)
