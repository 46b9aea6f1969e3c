/*
 * Singleton that forwards SessionStore calls straight to the static UXCam API: events with or
 * without parameters, user identity, user properties and screen-name tags. saveAll, flush and
 * logout do nothing.
 */
package app.analytics

import com.uxcam.UXCam

internal object UxCamAnalyticsLogger : SessionStore {
    override fun setToken(event: String) {
        UXCam.logEvent(event)
    }

    override fun saveAll(superAttrs: Map<String, String>) {}

    override fun removeKey(userId: String) {
        UXCam.setUserIdentity(userId)
    }

    override fun registerCallback(event: String, params: AnalyticsParams) {
        UXCam.logEvent(event, params.get())
    }

    override fun replaceAll(userParams: Map<String, String>) {
        userParams.entries.forEach { UXCam.setUserProperty(it.key, it.value) }
    }

    override fun clearKey(screenName: String) {
        UXCam.tagScreenName(screenName)
    }

    override fun flush() {}

    override fun logout() {}
}
