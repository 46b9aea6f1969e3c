/*
 * Sheet that asks the user to turn on notifications. Its binding comes from a stateless inflater
 * object. One button dismisses it, and the other opens notification settings and then dismisses.
 * Creating the view records a preference flag. show() on the companion creates a fresh instance
 * and adds it under a tag.
 */
package app.prompt

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import app.prefs.AppPreferences
import app.ui.binding.NotificationPromptBinding
import app.util2.openNotificationSettings

class NotificationPromptSheet : BaseBindingSheet<NotificationPromptBinding>() {

    /**
     * Stateless, so one object serves as the inflater for every instance.
     */
    private object NotificationPromptSheetInflater :
        (LayoutInflater, ViewGroup?, Boolean) -> NotificationPromptBinding {
        override fun invoke(
            inflater: LayoutInflater,
            container: ViewGroup?,
            attachToParent: Boolean
        ): NotificationPromptBinding =

            NotificationPromptBinding.inflate(inflater, container, attachToParent)

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        requireBinding()
            .maybeLaterButton.setOnClickListener(::onDismissClick)
        requireBinding()
            .turnOnButton.setOnClickListener(::onEnableClick)
        // Written on each view creation, so the flag is set once the prompt is displayed,
        // whichever button is pressed.
        AppPreferences.putBoolean(
            "prinelio_item_unavailability_notification_prompt",
            true,
            requireContext()
        )
    }

    override fun bindingInflater(): (LayoutInflater, ViewGroup?, Boolean) -> NotificationPromptBinding =
        NotificationPromptSheetInflater

    private fun onDismissClick(view: View) {
        dismiss()
    }

    private fun onEnableClick(view: View) {
        requireContext().openNotificationSettings()
        dismiss()
    }

    companion object {
        fun show(
            fragmentManger: FragmentManager
        ) =
            newInstance().show(fragmentManger, javaClass.simpleName)

        private fun newInstance() =
            NotificationPromptSheet()

    }
}
