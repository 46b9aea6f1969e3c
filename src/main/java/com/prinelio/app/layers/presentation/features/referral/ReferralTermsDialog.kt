/*
 * Shows the referral terms as a dialog whose HTML body comes from remote config in Arabic or
 * English, chosen by the current locale. The window is resized in onStart to 90% of the screen
 * width and wraps its content height.
 */
package com.prinelio.app.layers.presentation.features.referral

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import app.config.RemoteConfig
import app.ui.binding.ReferralTermsDialogBinding
import extensions.setHtml
import app.prefs.LocaleHelper
import app.util2.BranchUiHelper
import kotlin.math.roundToInt

class ReferralTermsDialog : ReferralBaseDialogFragment() {

    companion object {
        private fun create() = ReferralTermsDialog()

        fun show(fragmentManager: FragmentManager) {
            // The class simple name serves as the fragment tag.
            create().show(fragmentManager, ReferralTermsDialog::class.java.simpleName)
        }
    }

    private lateinit var binding: ReferralTermsDialogBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ReferralTermsDialogBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // Done in onStart, after super has created the dialog window; in onCreateView the window
        // would not yet exist. For example, a screen 1080 px wide gives a width of 972.
        dialog?.window?.setLayout(
            (BranchUiHelper.getScreenWidth(requireContext()) * 0.9).roundToInt(),
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val termsText =
            if (LocaleHelper.isArabic(context))
                RemoteConfig.getString("Referral_Terms_HTML_Text_Ar")
            else
                RemoteConfig.getString("Referral_Terms_HTML_Text_En")
        binding.tvTerms.setHtml(termsText)
        binding.btnClose.setOnClickListener { onCloseClicked(it) }
    }

    private fun onCloseClicked(view: View) {
        // Allowing state loss lets the dialog close even after the host's state has been saved,
        // where a plain dismiss would throw.
        dismissAllowingStateLoss()
    }

}
