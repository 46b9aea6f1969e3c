/*
 * Shows the screen for a campaign link that was already used. On view creation it sets the title,
 * description and button text from pairs of keys. A button tap logs an analytics event before
 * finishing the host activity. bindingInflater supplies UsedCampaignLinkBinding::inflate to the
 * base fragment.
 */
package com.prinelio.app.layers.presentation.features.campaignActivation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.prinelio.app.prinelioApplication
import app.ui.binding.UsedCampaignLinkBinding
import config.getLocalizedString

class UsedBeforeCampaignFragment : CampaignActivationBaseFragment<UsedCampaignLinkBinding>() {

    private fun closeScreen() {
        // Ends the entire host activity, not only this fragment.
        requireActivity().finish()
    }

    private fun trackGoToHomepageAction() {
        prinelioApplication.instance.prineLioAnalytics.trackEvent("Action: Go To Homepage Used Before Screen")
    }

    private fun handleGoToHomepage() {
        trackGoToHomepageAction()
        closeScreen()
    }

    companion object {
        /**
         * Takes no arguments because every text shown comes from fixed keys.
         */
        fun createInstance() = UsedBeforeCampaignFragment()
    }

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> UsedCampaignLinkBinding =
        UsedCampaignLinkBinding::inflate

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val title = requireContext().getLocalizedString(
            "Usedbefore_screen_corp_title_EN",
            "Usedbefore_screen_corp_title_AR"
        )

        val description = requireContext().getLocalizedString(
            "Usedbefore_screen_corp_desc_EN",
            "Usedbefore_screen_corp_desc_AR"
        )

        val buttonContent = requireContext().getLocalizedString(
            "Button_business_registration_EN",
            "Button_business_registration_AR"
        )

        binding.apply {
            // The this qualifier is needed because the local vals title and description shadow the
            // binding's views of the same names inside apply.
            this.title.text = title
            this.description.text = description

            button.text = buttonContent
            button.setOnClickListener {
                handleGoToHomepage()
            }
        }
    }
}
