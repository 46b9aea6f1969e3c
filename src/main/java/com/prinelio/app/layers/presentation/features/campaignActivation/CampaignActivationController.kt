/*
 * Builds the campaign activation screen from a state as two models: a header with a skip action
 * and a pass-code form with tips and error display. The callbacks passed in are forwarded on every
 * rebuild.
 */
package com.prinelio.app.layers.presentation.features.campaignActivation

import com.airbnb.epoxy.TypedEpoxyController
import form.campaignFormModel
import header.screenHeaderWithSkipModel
import app.campaign.CampaignActivationState

class CampaignActivationController(
    private val onSkipClicked: () -> Unit,
    private val onPassCodeChange: (String) -> Unit,
) : TypedEpoxyController<CampaignActivationState>() {

    override fun buildModels(state: CampaignActivationState) {
        screenHeaderWithSkipModel {
            id("campaignActivationHeader")
            setScreenHeader("")
            setOnSkipClicked(this@CampaignActivationController.onSkipClicked)
        }

        campaignFormModel {
            id("campaignActivationForm")
            activationTips(state.activationTips)
            // The qualified reference is needed because, inside the builder, the bare name would
            // resolve to the model's own onPassCodeChange setter.
            onPassCodeChange { passCode -> this@CampaignActivationController.onPassCodeChange(passCode) }
            showPassCodeError(state.showPassCodeError)
            passCodeError(state.passCodeError)
        }
    }
}
