/*
 * A dialog fragment that shows a language-specific group-order illustration with a close button
 * and a confirm button, and reports what the user did to its host. The host context must implement
 * Listener; onAttach checks this, and onDetach clears the reference. Any dismissal goes through
 * onDismiss and sends onWalkthroughDismissed2. The confirm button also asks the host to share.
 * onStart sizes the window each time the dialog becomes visible.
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

class GroupsWalkthroughDialog : BaseBindingFragment<DialogGroupsWalkthroughBinding>() {

    private var listener: Listener? = null

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> DialogGroupsWalkthroughBinding
        get() = BindingInflater

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Fails fast when attached to a host that cannot receive the callbacks, so the later
        // null-safe calls only skip after detach.
        listener = if (context is Listener) {
            context
        } else {
            throw IllegalArgumentException("$context must implement GroupsWalkthroughDialogListener")
        }
    }

    override fun onDetach() {
        listener = null
        super.onDetach()
    }

    /**
     * Runs for both buttons, because each one ends in dismiss(), so the host hears about the
     * dismissal whichever button was pressed.
     */
    override fun onDismiss(dialog: DialogInterface) {
        listener?.onWalkthroughDismissed2()
        super.onDismiss(dialog)
    }

    override fun onStart() {
        super.onStart()
        // Width is 90% of getScreenWidth, rounded; for example 1080 gives 972. Height wraps the
        // content.
        dialog?.window?.setLayout(
            (requireContext().getScreenWidth() * 0.9).roundToInt(),
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // Replaces the window's default background so only the inflated layout is drawn.
        dialog?.window?.setBackgroundDrawableResource(R.color.transparent)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with (binding) {
            // The image depends on the image view's own context: the Arabic drawable when
            // isArabic, otherwise the English one.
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
            startGroupOrderButton.setOnClickListener(::onGotItClick)
        }
    }

    private fun onCancelClick(view: View) {
        dismiss()
    }

    /**
     * Dismisses before requesting the share, so the host receives both this request and the
     * dismissal callback from onDismiss.
     */
    private fun onGotItClick(view: View) {
        dismiss()
        listener?.onShareRequested()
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

    interface Listener {

        fun onWalkthroughDismissed2()

        fun onShareRequested()
    }

    companion object Factory {

        fun newInstance() = GroupsWalkthroughDialog()
    }
}
