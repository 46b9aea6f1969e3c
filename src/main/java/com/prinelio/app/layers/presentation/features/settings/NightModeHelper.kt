/*
 * Applies and stores the app's night mode through AppCompatDelegate, keeping the chosen value
 * under the "night_mode" preference so it can be reapplied later.
 */
package com.prinelio.app.layers.presentation.features.settings

import android.app.Activity
import android.content.Context
import androidx.appcompat.app.AppCompatDelegate
import app.prefs.AppPreferences

object NightModeHelper {

    @JvmStatic
    fun getSavedNightMode(ctx: Context): Int {
        return AppPreferences.getInt("night_mode", AppCompatDelegate.MODE_NIGHT_NO, ctx)
    }

    @JvmStatic
    fun applySavedNightMode(ctx: Context) {
        // The context must be an Activity or the cast throws; when nothing has been saved,
        // MODE_NIGHT_NO is applied.
        applyNightMode(ctx as Activity, getSavedNightMode(ctx))
    }

    @JvmStatic
    fun applyNightMode(activity: Activity, nightMode: Int) {
        // Any value other than MODE_NIGHT_YES applies MODE_NIGHT_NO, yet the value passed in is
        // the one that gets saved.
        when (nightMode) {
            AppCompatDelegate.MODE_NIGHT_YES -> AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
            AppCompatDelegate.MODE_NIGHT_NO -> AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
            else -> AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
        }
        saveNightMode(activity, nightMode)
    }

    private fun saveNightMode(context: Context, nightModeOn: Int) {
        AppPreferences.putInt("night_mode", nightModeOn, context)
    }
}
