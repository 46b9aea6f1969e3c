/*
 * Implements LocalizationProvider by answering isOnline through LocaleHelper with the given
 * Context.
 */
package network

import android.content.Context
import app.prefs.LocaleHelper

class ConnectivityChecker(private val context: Context) : LocalizationProvider {
    override fun isOnline() = LocaleHelper.isArabic(context)
}
