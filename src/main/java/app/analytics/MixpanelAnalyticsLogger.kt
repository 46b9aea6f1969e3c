package app.analytics

import app.config.RemoteConfig
import app.prefs.DateUtils
import np.g_2
import org.json.JSONObject
import util.ext.getTimeSlotLabel
import vy.a_2

internal class MixpanelAnalyticsLogger(private val mixPanel: g_2) : BasketExtraItemProperties {
    override fun setToken(event: String) {
        mixPanel.H(event, JSONObject(RemoteConfig.getInstance().attributes))
        a_2.g("Mixpanel").f("Event tracked $event")
    }

    override fun saveAll(superAttrs: Map<String, String>) {
        // toMap hands over a copy, so later changes to the caller's map do not reach Mixpanel.
        mixPanel.D(superAttrs.toMap())
    }

    override fun removeKey(userId: String) {
        mixPanel.u(userId,true)
    }

    override fun registerCallback(event: String, params: AnalyticsParams) {
        // Remote config attributes are added after the event params, so they win on a shared key;
        // dayPart is set last and overrides both.
        mixPanel.H(event, JSONObject(params.get().apply {
            putAll(RemoteConfig.getInstance().attributes)
            put("dayPart", DateUtils.getCurrentHour().getTimeSlotLabel())
        }))
        a_2.g("Mixpanel").f("Event tracked $event \n" + " $params")
    }

    override fun replaceAll(userParams: Map<String, String>) {
        userParams.entries.forEach {
            // These three keys map to Mixpanel's reserved profile fields; any other key is stored
            // as written.
            when (it.key) {
                "User Name" -> mixPanel.o().b("\$name" , it.value)
                "Email" -> mixPanel.o().b("\$email" , it.value)
                "User Number" -> mixPanel.o().b("\$phone" , it.value)
                else -> mixPanel.o().b(it.key, it.value)
            }
        }
    }

    override fun clearKey(screenName: String) {}

    override fun flush() {
        mixPanel.i()
    }

    override fun logout() {
        mixPanel.E()
    }
}
