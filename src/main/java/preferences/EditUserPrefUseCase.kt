package preferences

import android.content.Context
import app.prefs.PrinelioPreferences

/** Writes one string to the app's preferences. */
class EditUserPrefUseCase(private val context: Context) {
    fun edit(key: String, value: String) {
        PrinelioPreferences.putString(key, value, context)
    }
}
