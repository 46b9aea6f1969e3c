/*
 * Shows a non-cancelable dialog whose title and description come from RemoteConfig. It offers two
 * actions: back home and continue. onStart sizes the window to 90% of the screen width and makes
 * its background transparent. Back home only notifies the listener, and the host decides what
 * happens next. Continue just dismisses. The listener is a plain field set through setListener, so
 * a recreated instance has none until the host sets it again.
 */
package com.prinelio.app.layers.presentation.features.companyregistration

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.config.RemoteConfig
import app.util2.BranchUiHelper
import com.prinelio.app.R
import app.ui.binding.NotServingDialogBinding
import kotlin.math.roundToInt

class CompanyRegistrationSheet : OwnerDetailsFragmentBase() {

    /**
     * Assigned in onCreateView. Reading it before that throws.
     */
    private lateinit var binding: NotServingDialogBinding
    private var listener: CompanyRegistrationListener? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = NotServingDialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cleared so the sheet keeps no reference to its host after destruction.
        listener = null
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.let {
            val screenWidth = BranchUiHelper.getScreenWidth(requireContext())
            // For example, a 1080-pixel-wide screen gives a 972-pixel dialog; the height wraps the
            // content.
            it.setLayout((screenWidth * 0.9).roundToInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        dialog?.window?.setBackgroundDrawableResource(R.color.transparent)
        // Back presses and outside taps do not close the dialog, so the user must pick one of the
        // two buttons.
        dialog?.setCancelable(false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.apply {
            tvTitle.text = RemoteConfig.getLocalizedString(
                tvTitle.context,
                "Corporate_outarea_popup_title_EN",
                "Corporate_outarea_popup_title_AR"
            )

            tvDescription.text = RemoteConfig.getLocalizedString(
                tvDescription.context,
                "Corporate_outarea_popup_desc_EN",
                "Corporate_outarea_popup_desc_AR"
            )

            backHomeButton.setOnClickListener {
                 // Does not dismiss the dialog. If no listener is set, the tap does nothing.
                 listener?.onBackHomeClicked()
            }

            continueButton.setOnClickListener { dismiss() }
        }
    }

    interface CompanyRegistrationListener {
        fun onBackHomeClicked()
    }

    fun setListener(listener: CompanyRegistrationListener) {
        this.listener = listener
    }

    companion object {
        fun newInstance(): CompanyRegistrationSheet = CompanyRegistrationSheet()
    }
}
