/*
 * Shows a wallet tooltip anchored to a view, at most until its preference flag is set. Dismissing
 * it sets the flag, so later calls return early. Unlike the share-order tooltip, it has no force
 * option and no action handler.
 */
package app.util2

import android.content.Context
import android.view.View
import app.prefs.AppPreferences
import com.prinelio.app.R
import popup.anchor.LocationTooltip

class WalletTooltip(private val context: Context) {


    fun showTooltip(rootView: View, anchorView: View) {
        if (AppPreferences.getBooleanWithDefault("prinelio_wallet_tooltip", false, context)) return

        val locationTooltip = LocationTooltip(
            context,
            rootView,
            context.getString(R.string.wallet_title_tooltip),
            context.getString(R.string.message_wallet_body_tooltip),
            context.getString(R.string.action_got_it),
            anchorView
        )
        locationTooltip.setOnDismissListener {
            markWalletTooltipShown()
        }
        locationTooltip.show()
    }

    private fun markWalletTooltipShown() {
        AppPreferences.putBoolean(
            "prinelio_wallet_tooltip",
            true,
            context
        )
    }
}
