/*
 * Adapts LocaleHelper's Arabic check to the LocaleProvider interface, using the Context given at
 * construction.
 */
package app.util2

import android.content.Context
import app.prefs.LocaleHelper
import locale.LocaleProvider

class RtlChecker(private val context: Context) : LocaleProvider {
    override fun isArabic(): Boolean {
        return LocaleHelper.isArabic(context)
    }
}
