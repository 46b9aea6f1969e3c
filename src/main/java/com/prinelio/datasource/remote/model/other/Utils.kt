/*
 * Two static helpers read device state from a Context: whether a network connection is up, and the
 * device's Android ID setting.
 */
package com.prinelio.datasource.remote.model.other

import android.annotation.SuppressLint
import android.content.Context
import android.net.ConnectivityManager
import android.provider.Settings

object Utils {

    @JvmStatic
    fun isOnline(context: Context): Boolean {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // With no active network the safe call yields null, and the == true test turns that null
        // into false.
        return manager.activeNetworkInfo?.isConnected == true
    }

    @SuppressLint("HardwareIds")
    @JvmStatic
    fun getDeviceId(context: Context): String =
        Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID) ?: ""
}
