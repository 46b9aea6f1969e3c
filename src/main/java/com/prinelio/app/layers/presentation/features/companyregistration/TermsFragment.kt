/*
 * Shows the screen for a company location that is not served. It logs the screen with the source
 * screen and area name, and fills the title and description from RemoteConfig. Skip logs an
 * action, then restarts the home screen and finishes every activity below it in the task. Refer
 * shares a fixed registration link as text through the current context. Arguments arrive through
 * newInstance as CompanyRegistrationArgs.
 */
package com.prinelio.app.layers.presentation.features.companyregistration

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import app.analytics.AnalyticsParams
import app.config.RemoteConfig
import app.util2.shareText
import com.airbnb.mvrx.args
import com.prinelio.app.databinding.FragmentNotServingCompanyLocationBinding
import com.prinelio.app.prinelioApplication
import com.prinelio.app.layers.presentation.features.home.HomeActivity

class TermsFragment : TermsFragmentBase<FragmentNotServingCompanyLocationBinding>() {

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentNotServingCompanyLocationBinding =
        FragmentNotServingCompanyLocationBinding::inflate


    private fun goToHome() {
        HomeActivity.startHome(requireContext())
        // finishAffinity runs after home is started, so back navigation cannot return to this
        // flow.
        requireActivity().finishAffinity()
    }

    private fun trackNotServingScreen(sourceScreen: String, areaName: String) {
        prinelioApplication.applicationInstance.prineLioAnalytics.trackScreen(
            screenName = "Screen: Business Registration not Serving company location",
            AnalyticsParams()
                .put("SourceScreen", sourceScreen)
                .put("company area name", areaName)
        )
    }

    /**
     * Filled by newInstance, and both fields may be null.
     */
    private val args: CompanyRegistrationArgs by args()

    private fun trackSkipAction() {
        prinelioApplication.applicationInstance.prineLioAnalytics.trackAction("Action: Skip Registration Screen")
    }

    private fun skipAndGoHome() {
        trackSkipAction()
        goToHome()
    }

    private fun referColleagues() {
        openCompanyRegistrationLink()
    }

    private fun openCompanyRegistrationLink() {
        // If the fragment is detached and context is null, nothing is shared.
        context?.let {
            it.shareText("https://www.foodapp.example/registercompany")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Missing values are sent to analytics as empty strings rather than null.
        trackNotServingScreen(args.sourceScreen ?: "", args.areaName ?: "")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val title = RemoteConfig.getLocalizedString(requireContext(), "Refer_colleagues_title_EN", "Refer_colleagues_title_AR")
        val description = RemoteConfig.getLocalizedString(requireContext(), "Refer_colleagues_desc_EN", "Refer_colleagues_desc_AR")

        binding.apply {
            titleText.text = title
            descriptionText.text = description
            skipButton.setOnClickListener { skipAndGoHome() }
            referButton.setOnClickListener { referColleagues() }
        }
    }

    companion object {
        fun newInstance(sourceScreen: String?, areaName: String?): TermsFragment =
            TermsFragment().apply {
                // sourceScreen is passed by position and areaName by name; both keep their nulls
                // here and are defaulted only when logged.
                arguments = bundleOf("mavericks:arg" to CompanyRegistrationArgs(sourceScreen, areaName = areaName))
            }
    }
}
