/*
 * Forwards SessionStore calls to WebEngage and keeps its own map of super properties, which is
 * copied into each tracked event here. saveAll fills that map, setToken and registerCallback send
 * events that carry it, removeKey and logout log the WebEngage user in and out, and replaceAll
 * sets profile fields.
 */
package app.analytics

import app.prefs.DateUtils2
import com.webengage.sdk.android.AbstractWebEngage
import util.ext.getTimeSlotLabel

internal class WebEngageAnalyticsLogger(private val webEngage: AbstractWebEngage) : SessionStore {
    /**
     * Entries build up across saveAll calls, with later values replacing earlier ones for the same
     * key; nothing here ever clears the map, logout included.
     */
    private val superProperties = HashMap<String, String>()

    override fun setToken(event: String) {
        AnalyticsParams().run {
            // Super properties are attached to every tracked event
            superProperties.forEach { (k, v) ->
                put(k,v)
            }
            // setToken also adds dayPart from the current hour, which registerCallback does not.
            webEngage.analytics().track(event, get().apply {
                put("dayPart", DateUtils2.getCurrentHour().getTimeSlotLabel())
            })
        }
    }

    override fun saveAll(superAttrs: Map<String, String>) {
        this.superProperties.putAll(superAttrs)
    }

    override fun removeKey(userId: String) {
        webEngage.user().login(userId)
    }

    override fun registerCallback(event: String, params: AnalyticsParams) {
        // Super properties are attached to every tracked event
        superProperties.forEach { (k, v) ->
            params.put(k,v)
        }
        webEngage.analytics().track(event, params.get())
    }

    override fun replaceAll(userParams: Map<String, String>) {
        userParams.forEach { (k, v) ->
            when (k) {
                "User Name" -> webEngage.user().setFirstName(v)
                "Email" -> webEngage.user().setEmail(v)
                "User Number" -> webEngage.user().setPhoneNumber(v)
                else -> webEngage.user().setAttribute(k, v)
            }
        }
    }

    override fun clearKey(screenName: String) {
        webEngage.analytics().screenNavigated(screenName)
    }

    override fun flush() {

    }

    override fun logout() {
        webEngage.user().logout()
    }
}
