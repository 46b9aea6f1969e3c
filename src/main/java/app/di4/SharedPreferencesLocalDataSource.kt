/*
 * Backs UserLocalDataSource with Android SharedPreferences for string reads and writes. The guest
 * flag comes from LocalDataStore, not from the injected preferences, and writes use apply(), which
 * persists asynchronously.
 */
package app.di4

import android.content.SharedPreferences
import app.model.LocalDataStore
import io.reactivex.Single

class SharedPreferencesLocalDataSource (
    private val sharedPreferences : SharedPreferences
) : UserLocalDataSource {

    override fun isGuest(): Single<Boolean> {
        // fromCallable defers the read until subscription, so each subscriber reads the current
        // user info.
        return  Single.fromCallable { LocalDataStore.getUserInfo().isGuest }
    }

    override fun getString(key: String, defaultValue: String?): String? {
        return sharedPreferences.getString(key, defaultValue)
    }

    override fun putString(key: String, value: String) {
        sharedPreferences.edit().putString(key, value).apply()
    }

}
