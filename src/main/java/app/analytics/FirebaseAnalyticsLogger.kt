/*
 * Sends SessionStore calls to Firebase Analytics, passing event names, parameter keys and
 * parameter values through toIdentifier first. removeKey sets the same user id on both Analytics
 * and Crashlytics, and replaceAll sets user properties; apart from setToken, the other methods do
 * nothing.
 */
package app.analytics

import android.os.Bundle
import app.util2.toIdentifier
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics

internal class FirebaseAnalyticsLogger(private val logger: FirebaseAnalytics) :
    SessionStore {
    override fun setToken(event: String) {
        logger.logEvent(event.toIdentifier(), null)
    }

    override fun saveAll(superAttrs: Map<String, String>) {}

    override fun removeKey(userId: String) {
        logger.setUserId(userId)
        FirebaseCrashlytics.getInstance().setUserId(userId)
    }

    override fun registerCallback(event: String, params: AnalyticsParams) {
        val bundle = Bundle()
        // Every value is stored as a string through toString, so numbers lose their numeric type,
        // and a null value stores a null string.
        params.get().entries.forEach { param ->
            bundle.putString(param.key.toIdentifier(), param.value?.toString()?.toIdentifier())
        }
        logger.logEvent(event.toIdentifier(), bundle)
    }

    override fun replaceAll(userParams: Map<String, String>) {
        userParams.entries.forEach {
            // Only the key is converted; the value is passed on as given.
            logger.setUserProperty(it.key.toIdentifier(), it.value)
        }
    }

    override fun clearKey(screenName: String) {}

    override fun flush() {}

    override fun logout() {}
}
