/*
 * A dialog fragment that reuses the walkthrough layout to offer sharing a group-order link
 * supplied through newInstance. The host context must implement Listener, as checked in onAttach,
 * and onDetach clears the reference. The illustration is chosen by language, and the confirm
 * button is relabelled with the share string. Pressing it passes the stored link to onLinkShared
 * before dismissing. Every dismissal reports onWalkthroughDismissed through onDismiss.
 */
package app.groups

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.prefs.isArabic
import app.util2.getScreenWidth
import com.prinelio.app.R
import app.ui.binding.DialogGroupsWalkthroughBinding
import kotlin.math.roundToInt
import androidx.core.content.ContextCompat

class StartGroupOrderDialog : BaseBindingFragmentLegacy<DialogGroupsWalkthroughBinding>() {

    private var listener: Listener? = null

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> DialogGroupsWalkthroughBinding
        get() = BindingInflater

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throws at attach time if the host cannot take the callbacks; after onDetach the listener
        // is null and the callbacks are skipped.
        listener = if (context is Listener) {
            context
        } else {
            throw IllegalArgumentException("$context must implement StartGroupOrderDialog Listener")
        }
    }

    override fun onDetach() {
        listener = null
        super.onDetach()
    }

    override fun onDismiss(dialog: DialogInterface) {
        listener?.onWalkthroughDismissed()
        super.onDismiss(dialog)
    }

    override fun onStart() {
        super.onStart()
        // Same sizing as the walkthrough: 90% of getScreenWidth, rounded, with wrap-content
        // height.
        dialog?.window?.setLayout(
            (requireContext().getScreenWidth() * 0.9).roundToInt(),
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        dialog?.window?.setBackgroundDrawableResource(R.color.transparent)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            if (contentImage.context.isArabic) {
                contentImage.setImageDrawable(
                    ContextCompat.getDrawable(contentImage.context, R.drawable.ic_group_order_popup_ar)
                )
            } else {
                contentImage.setImageDrawable(
                    ContextCompat.getDrawable(contentImage.context, R.drawable.ic_group_order_popup_en)
                )
            }
            closeButton.setOnClickListener(::onCancelClick)
            // The shared layout's button text is replaced here, so this dialog reads as a share
            // action rather than the walkthrough's label.
            startGroupOrderButton.text = startGroupOrderButton.context.getString(R.string.action_share_group_order)
            startGroupOrderButton.setOnClickListener(::onShareClick)
        }
    }

    private fun onCancelClick(view: View) {
        dismiss()
    }

    private fun onShareClick(view: View) {
        // If there are no arguments or no string under LINK, nothing is shared, but the dialog is
        // still dismissed.
        arguments?.getString(LINK)?.let {
            listener?.onLinkShared(it)
        }
        dismiss()
    }


    interface Listener {

        fun onWalkthroughDismissed()

        fun onLinkShared(link: String)
    }

    object BindingInflater : (LayoutInflater, ViewGroup?, Boolean) -> DialogGroupsWalkthroughBinding {
        override fun invoke(
            layoutInflater: LayoutInflater,
            parent: ViewGroup?,
            attachToParent: Boolean,
        ): DialogGroupsWalkthroughBinding {
            return DialogGroupsWalkthroughBinding.inflate(layoutInflater, parent, attachToParent)
        }
    }

    companion object Factory {

        /**
         * Bundle key used by newInstance to write the link and by onShareClick to read it back.
         */
        private const val LINK = "link"

        /**
         * Puts the link in the fragment's arguments, not in a field, so it is kept when the
         * framework re-creates the fragment.
         */
        fun newInstance(link: String) = StartGroupOrderDialog().apply {
            arguments =
                Bundle().apply {
                    putString(LINK, link)
                }
        }
    }
}
