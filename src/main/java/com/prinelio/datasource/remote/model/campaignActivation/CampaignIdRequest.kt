/*
 * Wraps a single campaignId string in a read-only request value.
 */
package com.prinelio.datasource.remote.model.campaignActivation

data class CampaignIdRequest (
    val campaignId: String
)
