package com.prinelio.app.layers.presentation.features.delivery

import com.prinelio.app.layers.presentation.features.campaignActivation.CampaignActivationActivity

class DeliveryCampaignActivationLauncher(
    private val fragment: DeliveryFragment,
    private val campaignId: String,
) : Function1<DeliveryState, Unit> {
    override fun invoke(state: DeliveryState) {
        // The fragment must be attached, since requireContext throws otherwise; the campaign id
        // comes from the passed state.
        CampaignActivationActivity.start(
            fragment.requireContext(),
            campaignId,
            state.campaignId
        )
    }
}
