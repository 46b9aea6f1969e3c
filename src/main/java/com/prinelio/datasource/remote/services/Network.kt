/*
 * Process-wide holder for the Moshi instance and the lazily created OkHttpClient.
 */
package com.prinelio.datasource.remote.services

import android.content.Context
import com.prinelio.datasource.remote.model.other.AuthInfo
import com.squareup.moshi.Moshi
import okhttp3.OkHttpClient

object Network {

    internal lateinit var moshi: Moshi

    private var authInfo: AuthInfo? = null

    internal lateinit var httpClient: Lazy<OkHttpClient>

    private var deviceModel = ""

    fun getVersionName(context: Context): String {
        val version = context.packageManager.getPackageInfo(context.packageName, 0).versionName
        return version!!
    }

    /**
     * True only once authInfo is set and httpClient has been assigned, which guards access to the
     * lateinit properties.
     */
    internal fun isNetworkInitialized() = authInfo != null && ::httpClient.isInitialized
}
