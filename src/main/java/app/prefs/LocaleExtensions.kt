package app.prefs

import android.content.Context

/**
 * True when the app's chosen language is Arabic.
 */
val Context.isArabic: Boolean
    get() = LocaleHelper.isArabic(this)
