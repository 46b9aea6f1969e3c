package app.analytics

/**
 * Contract for a key-value session store. Callbacks are registered per event name.
 * The screens call it by the readable names below: an event goes to registerCallback (setToken
 * when it has no parameters), a screen to clearKey (registerCallback when it has parameters).
 */
interface SessionStore {
    fun setToken(token: String)
    fun clearKey(key: String)
    fun logout()
    fun flush()
    fun registerCallback(event: String, action: AnalyticsParams)
    fun removeKey(key: String)
    fun saveAll(all: Map<String, String>)
    fun replaceAll(kvs: Map<String, String>)

    fun track(eventName: String) = setToken(eventName)
    fun track(eventName: String, params: AnalyticsParams) = registerCallback(eventName, params)
    fun trackEvent(eventName: String) = setToken(eventName)
    fun trackEvent(eventName: String, params: AnalyticsParams) = registerCallback(eventName, params)
    fun trackEventWithParams(eventName: String, params: AnalyticsParams) = registerCallback(eventName, params)
    fun trackAction(eventName: String) = setToken(eventName)
    fun trackAction(eventName: String, params: AnalyticsParams) = registerCallback(eventName, params)
    fun logEvent(eventName: String) = setToken(eventName)
    fun logEvent(eventName: String, params: AnalyticsParams) = registerCallback(eventName, params)
    fun trackScreen(screenName: String) = clearKey(screenName)
    fun trackScreen(screenName: String, params: AnalyticsParams) = registerCallback(screenName, params)
    fun logScreen(screenName: String) = clearKey(screenName)
    fun log(eventName: String) = setToken(eventName)
    fun setUserProperties(properties: Map<String, String>) = replaceAll(properties)
    fun setSuperProperties(properties: Map<String, String>) = saveAll(properties)
}
