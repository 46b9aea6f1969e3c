/*
 * Pairs a campaignId with a passCode in one read-only request value.
 */
package com.prinelio.datasource.remote.model.campaignActivation

data class CampaignRegistrationRequest (
    val campaignId: String,
    val passCode : String
)
