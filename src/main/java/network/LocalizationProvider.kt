package network

import android.content.Context
import app.prefs.LocaleHelper

/**
 * Tells the loaders which language the app shows, read from the stored locale on each call.
 */
class LocalizationProvider(private val context: Context) {
    val isArabic: Boolean
        get() = LocaleHelper.isArabic(context)
}
