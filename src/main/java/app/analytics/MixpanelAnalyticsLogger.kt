/*
 * Forwards SessionStore calls to Mixpanel. Events are tracked with the remote-config attributes
 * attached, user profile fields are set through the people API, and flush and logout map to
 * Mixpanel's flush and reset. saveAll registers super properties, which Mixpanel then attaches to
 * later events itself.
 */
package app.analytics

import app.config.RemoteConfig2
import app.prefs.DateUtils2
import com.mixpanel.android.mpmetrics.MixpanelAPI
import org.json.JSONObject
import util.ext.getTimeSlotLabel
import timber.log.Timber

internal class MixpanelAnalyticsLogger(private val mixPanel: MixpanelAPI) : SessionStore {
    override fun setToken(event: String) {
        mixPanel.track(event, JSONObject(RemoteConfig2.getInstance().attributes))
        Timber.tag("Mixpanel").d("Event tracked $event")
    }

    override fun saveAll(superAttrs: Map<String, String>) {
        mixPanel.registerSuperPropertiesMap(superAttrs.toMap())
    }

    override fun removeKey(userId: String) {
        mixPanel.identify(userId,true)
    }

    override fun registerCallback(event: String, params: AnalyticsParams) {
        // The merge order decides conflicts: remote-config attributes overwrite params with the
        // same key, and dayPart, the slot label for the current hour, overwrites both.
        mixPanel.track(event, JSONObject(params.get().apply {
            putAll(RemoteConfig2.getInstance().attributes)
            put("dayPart", DateUtils2.getCurrentHour().getTimeSlotLabel())
        }))
        Timber.tag("Mixpanel").d("Event tracked $event \n" + " $params")
    }

    override fun replaceAll(userParams: Map<String, String>) {
        userParams.entries.forEach {
            // The three known keys go to Mixpanel's reserved $name, $email and $phone profile
            // fields, and any other key is stored under its own name.
            when (it.key) {
                "User Name" -> mixPanel.getPeople().set("\$name" , it.value)
                "Email" -> mixPanel.getPeople().set("\$email" , it.value)
                "User Number" -> mixPanel.getPeople().set("\$phone" , it.value)
                else -> mixPanel.getPeople().set(it.key, it.value)
            }
        }
    }

    override fun clearKey(screenName: String) {}

    override fun flush() {
        mixPanel.flush()
    }

    override fun logout() {
        mixPanel.reset()
    }
}
