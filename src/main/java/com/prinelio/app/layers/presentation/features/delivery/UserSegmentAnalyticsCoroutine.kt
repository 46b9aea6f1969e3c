/*
 * Sends the user's segments to analytics: it replaces all stored segments with them, or with an
 * empty map when null, then registers a "User segment" callback with params copied from the same
 * segments.
 */
package com.prinelio.app.layers.presentation.features.delivery

import app.analytics.AnalyticsParams
import com.prinelio.app.prinelioApplication

object UserSegmentAnalyticsCoroutine {
    suspend fun userSegmentAnalytics(userData: UserData) {
        prinelioApplication.Companion.getInstance().prineLioAnalytics.replaceAll(
            userData.segments ?: emptyMap()
        )
        prinelioApplication.Companion.getInstance().prineLioAnalytics.registerCallback(
            "User segment",
            run {
                val params = AnalyticsParams()
                val segments = userData.segments
                if (segments != null) {
                    for ((key, value) in segments) {
                        params.put(key, value)
                    }
                }
                params
            })
    }
}
