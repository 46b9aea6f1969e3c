package app.analytics

import com.prinelio.app.prinelioApplication

/**
 * Forwards events to the application's shared prineLioAnalytics store, turning each ParameterKey
 * into its string key.
 */
class PrinelioEventLogger : EventLogger {

    override fun track(eventName: String) {
        prinelioApplication.instance.prineLioAnalytics.setToken(eventName)
    }

    override fun track(eventName: String, params: Map<ParameterKey, Any?>) {
        val analyticsParams = AnalyticsParams()
        for ((k, v) in params) {
            analyticsParams.put(k.key, v)
        }
        prinelioApplication.instance.prineLioAnalytics.registerCallback(eventName, analyticsParams)
    }
}
