/*
 * Returns the user campaign status of a delivery state, as a property accessor.
 */
package com.prinelio.app.layers.presentation.features.delivery

private object UserCampaignStatusProperty {
    fun get(s: DeliveryState) = s.userCampaignStatus
}
