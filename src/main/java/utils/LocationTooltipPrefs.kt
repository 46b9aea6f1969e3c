package utils

import app.prefs.AppPreferences
import com.prinelio.app.prinelioApplication

/** Whether the delivery header's location disclaimer has been dismissed once. */
object LocationTooltipPrefs {
    private const val KEY = "prinelio_location_disclaimer_tooltip"

    fun isShown(): Boolean = AppPreferences.getBooleanWithDefault(KEY, false, prinelioApplication.instance)

    fun setShown(shown: Boolean) = AppPreferences.putBoolean(KEY, shown, prinelioApplication.instance)
}
