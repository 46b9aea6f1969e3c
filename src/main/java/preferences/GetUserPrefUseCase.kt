package preferences

import android.content.Context
import app.prefs.PrinelioPreferences

/** Reads one string from the app's preferences. */
class GetUserPrefUseCase(private val context: Context) {
    fun get(key: String, defaultValue: String?): String? =
        PrinelioPreferences.getStringWithDefault(key, defaultValue, context)
}
