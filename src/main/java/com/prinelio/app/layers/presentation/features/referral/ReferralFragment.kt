/*
 * Shows the referral screen and lets the user copy or share a referral message. Mavericks calls
 * invalidate whenever the ReferralViewModel state changes. The view switches from a progress bar
 * to the loaded share message once shareMessage is Success, and the title, subtitle and intro text
 * come from remote config in Arabic or English. The copy and share handlers join that remote intro
 * text with the loaded message and log analytics events carrying the referral code.
 */
package com.prinelio.app.layers.presentation.features.referral

import app.analytics.AnalyticsParams
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import com.prinelio.app.R
import com.prinelio.app.prinelioApplication
import app.config.RemoteConfig
import app.ui.binding.FragmentReferralBinding
import extensions.underline
import app.prefs.LocaleHelper
import app.util2.copyToClipboard
import app.util2.shareText

class ReferralFragment : ReferralBaseFragment<FragmentReferralBinding>(), MavericksView {

    private val viewModel: ReferralViewModel by fragmentViewModel()

    companion object {

        fun newInstance(sourceScreen: String) = ReferralFragment().apply {
            arguments = bundleOf(
                EXTRA_SOURCE_SCREEN to sourceScreen
            )
        }

        private const val EXTRA_SOURCE_SCREEN = "SOURCE_SCREEN_EXTRA"
    }

    /**
     * Uses an empty string when the argument is absent, so analytics never receive null for the
     * source screen.
     */
    private val sourceScreen by lazy { requireArguments().getString(EXTRA_SOURCE_SCREEN, "") }

    override val bindingInflater: (
        LayoutInflater,
        ViewGroup?,
        Boolean
    ) -> FragmentReferralBinding = FragmentReferralBinding::inflate

    override fun invalidate() {
        // Any state other than Success, including loading and failure, leaves the progress bar
        // visible and the copy button hidden.
        withState(viewModel) { state ->
            binding.progressBar.isVisible = state.shareMessage !is Success
            binding.btnCopy.isVisible = state.shareMessage is Success
            state.run {
                if (state.shareMessage is Success) {
                    // Runs on every invalidate pass that sees a loaded message, not only on the
                    // first. The !! assumes referralCode is set whenever shareMessage is Success,
                    // and it throws if it is not.
                    trackOpenReferralScreen(referralCode()!!)
                    val isArabic = LocaleHelper.isArabic(prinelioApplication.getInstance())
                    val shareMsg =
                        if (isArabic) RemoteConfig.getString("Referral_Message_Text_Ar")
                        else RemoteConfig.getString("Referral_Message_Text_En")
                    // The button shows only the loaded message. The copied or shared text also has
                    // the remote intro line in front of it.
                    binding.btnCopy.text = this.shareMessage()

                    // Listeners are replaced on each pass, so they always capture the latest state
                    // and the current-language intro text.
                    binding.btnCopy.setOnClickListener {
                        onCopyClicked(state, shareMsg)
                    }
                    binding.btnShare.setOnClickListener {
                        onShareClicked(state, shareMsg)
                    }

                    if (!isArabic) {
                        binding.tvReferralTitle.text =
                            RemoteConfig.getString("Referral_Screen_title_En")
                        binding.tvReferralSubtitle.text =
                            RemoteConfig.getString("Referral_Screen_desc_En")
                    } else {
                        binding.tvReferralTitle.text =
                            RemoteConfig.getString("Referral_Screen_title_Ar")
                        binding.tvReferralSubtitle.text =
                            RemoteConfig.getString("Referral_Screen_desc_Ar")

                    }
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.apply {
            btnReferralTerms.underline()
            btnReferralTerms.setOnClickListener(::onTermsClicked)
            btnBack.setOnClickListener(::onCloseClicked)
        }
    }

    private fun trackCopyLinkAction(referralCode: String) {
        prinelioApplication.getInstance().prineLioAnalytics.trackEvent(
            "Action: Copy referral link",
            AnalyticsParams().apply {
                add("Referral Code", referralCode)
            }
        )
    }

    private fun trackOpenReferralScreen(referralCode: String) {
        prinelioApplication.getInstance().prineLioAnalytics.trackEvent(
            "Action: Open referral screen",
            AnalyticsParams().apply {
                add("SourceScreen", sourceScreen)
                add("Referral Code", referralCode)
            }
        )
    }

    private fun trackShareReferral(referralCode: String) {
        prinelioApplication.getInstance().prineLioAnalytics.trackEvent(
            "Action: Share referral",
            AnalyticsParams().apply {
                add("Referral Code", referralCode)
            }
        )
    }

    private fun onTermsClicked(view: View) {
        ReferralTermsDialog.show(requireFragmentManager())
    }

    private fun onCloseClicked(view: View) {
        activity?.onBackPressed()
    }

    private fun onCopyClicked(state: ReferralState, shareMsg: String) {
        trackCopyLinkAction(state.referralCode()!!)
        context?.let {
            // The intro comes first and the loaded message follows on a new line, for example
            // "Join now" + "\n" + "CODE123 link".
            val text = "$shareMsg\n${state.shareMessage()}"
            // Skipped silently when the fragment is detached. The analytics event above has
            // already been sent by then.
            it.copyToClipboard(text, getString(R.string.msg_referral_copied))
        }
    }

    private fun onShareClicked(state: ReferralState, shareMsg: String) {
        trackShareReferral(state.referralCode()!!)
        context?.let {
            it.shareText("$shareMsg\n${state.shareMessage()}")
        }
    }

}
