package form

import activation.CampaignFormModel
import com.airbnb.epoxy.EpoxyController

/** Adds the campaign activation form, built by [modelInitializer], to the controller. */
inline fun EpoxyController.campaignFormModel(modelInitializer: CampaignFormModel.() -> Unit) {
    CampaignFormModel().apply { modelInitializer() }.addTo(this)
}
