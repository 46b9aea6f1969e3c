/*
 * Shows a referral tooltip anchored to a view, with the message taken from a remote-config
 * template chosen by locale and the reward amount inserted into it. A stored boolean gates it:
 * dismissing the tooltip or tapping its action sets the flag, so later calls return early unless
 * force is true.
 */
package app.util2

import android.content.Context
import android.view.View
import app.config.RemoteConfig
import app.prefs.AppPreferences
import app.prefs.LocaleHelper
import com.prinelio.app.R
import com.prinelio.app.layers.presentation.features.referral.ReferralActivity
import popup.anchor.Tooltip

class ReferralTooltip(
    private val context: Context,
) {

    private fun formatAmount(amount: String): String {
        // Wraps the amount in font-colour and bold HTML tags before it is put into the template's
        // placeholder.
        return "<font color='#e5533b'><b>$amount</font></b>"
    }

    private fun markTooltipSeen() {
        AppPreferences.putBoolean(KEY_SHOWED_TOOLTIP, true, context)
    }

    fun showTooltip(rootView: View, anchorView: View, force: Boolean) {

        // Defaults to false, so the tooltip shows when the flag has never been stored.
        val showedRef = AppPreferences.getBooleanWithDefault(KEY_SHOWED_TOOLTIP, false, context)

        // Only show once, unless explicitly forced
        if (!force && showedRef) {
            return
        }

        val tooltip = Tooltip(
            context = context,
            parent = rootView,
            title = context.getString(R.string.referral_tooltip_title),
            message = if (LocaleHelper.isArabic(context)) {
                // Extra arguments are ignored by String.format, but a template with more
                // placeholders than arguments throws.
                String.format(
                    RemoteConfig.getString("Referral_tooltip_text_ar"),
                    formatAmount(RemoteConfig.getString("referral_tooltip_amount_ar")),
                )
            } else {
                String.format(
                    RemoteConfig.getString("Referral_tooltip_Text_En"),
                    formatAmount(RemoteConfig.getString("referral_tooltip_amount_en")),
                )
            },
            actionText = context.getString(R.string.referral_tooltip_action_text),
            anchorView = anchorView
        )
        tooltip.onDismiss {
            markTooltipSeen()
        }
        tooltip.onAction {
            // The flag is written only after the referral screen is launched.
            ReferralActivity.start(
                context,
                "Order tracking",
            )
            markTooltipSeen()
        }

        tooltip.show()
    }

    private companion object {
        /**
         * Renaming this key drops the stored flag, so the tooltip shows once more.
         */
        const val KEY_SHOWED_TOOLTIP = "prinelio_referral_tooltip"
    }
}
