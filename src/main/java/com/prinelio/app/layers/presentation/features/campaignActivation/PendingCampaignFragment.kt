/*
 * Shows a pending campaign screen. Once the view exists, it fills the title, description and
 * button with text from pairs of keys. A button tap records an analytics event and then finishes
 * the host activity. bindingInflater supplies PendingCampaignBinding::inflate to the base
 * fragment.
 */
package com.prinelio.app.layers.presentation.features.campaignActivation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.prinelio.app.prinelioApplication
import app.ui.binding.PendingCampaignBinding
import config.getLocalizedString

class PendingCampaignFragment : CampaignDialogBaseFragment<PendingCampaignBinding>() {

    private fun closeScreen() {
        // Finishes the whole host activity rather than removing this fragment, so any other
        // screens in that activity close as well.
        requireActivity().finish()
    }

    private fun trackGoToHomepageAction() {
        prinelioApplication.instance.prineLioAnalytics.trackEvent("Action: Go To Homepage Pending Screen")
    }

    private fun handleGoToHomepage() {
        // Tracked before finish() so the event is logged while the activity is still running.
        trackGoToHomepageAction()
        closeScreen()
    }

    companion object {
        fun createInstance() = PendingCampaignFragment()
    }

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> PendingCampaignBinding =
        PendingCampaignBinding::inflate

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // requireContext() throws when the fragment is detached; within onViewCreated it is
        // attached.
        val title = requireContext().getLocalizedString(
            "Pending_screen_corp_title_EN",
            "Pending_screen_corp_title_AR"
        )

        val description = requireContext().getLocalizedString(
            "Pending_screen_corp_desc_EN",
            "Pending_screen_corp_desc_AR"
        )

        val buttonContent = requireContext().getLocalizedString(
            "Button_business_registration_EN",
            "Button_business_registration_AR"
        )

        binding.apply {
            tvTitle.text = title
            tvDescription.text = description

            btn.text = buttonContent
            btn.setOnClickListener {
                handleGoToHomepage()
            }
        }
    }
}
