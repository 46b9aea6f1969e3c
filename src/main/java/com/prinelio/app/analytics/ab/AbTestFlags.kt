package com.prinelio.app.analytics.ab

import com.google.firebase.remoteconfig.FirebaseRemoteConfig

/**
 * The A/B test flags, as Remote Config holds them; a flag that it holds no value for keeps the
 * caller's default.
 */
internal object AbTestFlags {

    fun getBoolean(key: String, defaultValue: Boolean): Boolean {
        val value = FirebaseRemoteConfig.getInstance().getValue(key)
        return if (value.source == FirebaseRemoteConfig.VALUE_SOURCE_STATIC) defaultValue else value.asBoolean()
    }
}
