/*
 * Shows a share-order tooltip once, anchored to a view. Its title and text come from remote config
 * in Arabic or English, and its learn-more action opens a web page. A preference flag records that
 * the tooltip was seen. Both dismissal and the action set the flag, so later calls return early
 * unless forced.
 */
package app.util2

import android.content.Context
import android.view.View
import app.config.RemoteConfig
import app.prefs.AppPreferences
import app.prefs.LocaleHelper
import com.prinelio.app.R
import com.prinelio.app.views.activities.WebViewActivity
import popup.anchor.Tooltip

class ShareOrderTooltip(val context: Context) {

    /**
     * The locale is read once, on first access, so this instance keeps the same URL after a
     * language change.
     */
    val shareUrl by lazy {
        if (LocaleHelper.isArabic(context)) "https://orders.example/ar/" else "https://orders.example/"
    }

    /**
     * Passing force shows the tooltip even when the stored flag says it was already seen.
     */
    fun showTooltip(rootView: View, anchorView: View, force: Boolean) {
        if (!force && AppPreferences.getBooleanWithDefault("prinelio_share_order_tooltip", false, context))
            return

        val tooltip = Tooltip(
            context,
            rootView,
            if (LocaleHelper.isArabic(context))
                RemoteConfig.getString("Share_Order_Tooltip_Title_Ar")
            else RemoteConfig.getString("Share_Order_Tooltip_Title_En"),
            if (LocaleHelper.isArabic(context))
                RemoteConfig.getString("Share_Order_Tooltip_Text_Ar")
            else RemoteConfig.getString("Share_Order_Tooltip_Text_En"),
            context.getString(R.string.action_learn_more),
            anchorView
        )
        tooltip.setOnDismissListener {
            markTooltipShown()
        }
        tooltip.setOnActionClickListener {
            WebViewActivity.start(
                context,
                context.getString(R.string.action_share_order),
                shareUrl,
                false
            )
            markTooltipShown()
        }
        tooltip.show()
    }

    private fun markTooltipShown() {
        AppPreferences.putBoolean("prinelio_share_order_tooltip", true, context)
    }
}
