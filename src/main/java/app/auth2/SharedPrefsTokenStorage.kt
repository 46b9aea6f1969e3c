/*
 * Stores the access and refresh tokens in shared preferences under fixed keys.
 */
package app.auth2

import android.content.SharedPreferences
import androidx.core.content.edit

class SharedPrefsTokenStorage(
    private val preferences: SharedPreferences,
) : AuthLocalDataSource {

    override fun saveTokens(token: String, refreshToken: String) {
        // commit = true writes to disk synchronously, so both tokens are persisted before
        // saveTokens returns.
        preferences.edit(commit = true) {
            putString("prinelio_access_token", token)
            putString("prinelio_refresh_token", refreshToken)
        }
    }
}
