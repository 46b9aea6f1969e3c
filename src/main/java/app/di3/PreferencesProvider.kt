/*
 * Opens two separate private SharedPreferences files by name, one per function; within a process
 * Android hands back the same instance for the same name.
 */
package app.di3

import android.content.Context
import android.content.SharedPreferences

object PreferencesProvider {

    private const val PREFS_FILE_NAME = "prinelio-app-prefs"
    private const val APP_NAME = "prinelio"

    fun getAppPreferences(context: Context): SharedPreferences {
        return context.getSharedPreferences(PREFS_FILE_NAME, Context.MODE_PRIVATE)
    }


    fun getBasePreferences(context: Context): SharedPreferences {
        return context.getSharedPreferences(APP_NAME, Context.MODE_PRIVATE)
    }
}
