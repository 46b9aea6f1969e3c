/*
 * Constructing this class starts Mixpanel, Adjust, WebEngage, Facebook app events and Firebase
 * Analytics for the given application and keeps the Mixpanel, Facebook and Firebase handles in
 * fields. createTracker then wraps those handles, plus new WebEngage and Adjust loggers, into one
 * composite SessionStore. When Adjust reports a changed attribution, sendAttribution copies its
 * fields into Mixpanel super properties. The constructor must finish before createTracker runs,
 * because createTracker reads the fields it sets.
 */
package app.analytics

import android.app.Application
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustAttribution
import com.adjust.sdk.AdjustConfig
import com.adjust.sdk.oaid.AdjustOaid
import com.prinelio.app.services.WebEngagePushCallbacks
import com.google.firebase.analytics.FirebaseAnalytics
import com.webengage.sdk.android.WebEngage
import com.webengage.sdk.android.WebEngageActivityLifeCycleCallbacks
import com.webengage.sdk.android.WebEngageConfig
import app.util2.isHuaweiProd
import com.facebook.appevents.AppEventsLogger
import com.mixpanel.android.mpmetrics.MixpanelAPI
import org.json.JSONException
import org.json.JSONObject

class AnalyticsInitializer(application: Application) {
    private val mixpanel: MixpanelAPI
    private val facebookLogger: AppEventsLogger
    private val firebaseAnalytics: FirebaseAnalytics

    init {

        // Mixpanel is assigned before the Adjust listener is registered, so sendAttribution finds
        // it set when attribution arrives.
        mixpanel =
            MixpanelAPI.getInstance(application, "YOUR_MIXPANEL_TOKEN", true)
        val config = AdjustConfig(application, "YOUR_ADJUST_APP_TOKEN", "production")
        config.setOnAttributionChangedListener { attribution ->
            sendAttribution(
                this,
                attribution
            )
        }
        config.setSendInBackground(true)

        // The OAID is read only for Huawei production builds, before Adjust starts.
        if (isHuaweiProd) {
            AdjustOaid.readOaid(application.applicationContext);
        }

        Adjust.onCreate(config)


        val builder = WebEngageConfig.Builder()
        builder.setWebEngageKey("YOUR_WEBENGAGE_LICENSE_CODE");
        val webengageConfig = builder.build();
        WebEngage.registerPushNotificationCallback(WebEngagePushCallbacks());
        // WebEngage gets its config through activity lifecycle callbacks, not through a direct
        // start call here.
        application.registerActivityLifecycleCallbacks(
            WebEngageActivityLifeCycleCallbacks(
                application,
                webengageConfig
            )
        )

        AppEventsLogger.activateApp(application)
        facebookLogger = AppEventsLogger.newLogger(application)

        firebaseAnalytics = FirebaseAnalytics.getInstance(application)
    }

    /**
     * Null fields add no key, so missing attribution parts leave no empty entries; a JSONException
     * is ignored.
     */
    private fun putIfPresent(json: JSONObject, key: String, value: String?) {
        if (value != null)
            try {
                json.put(key, value)
            } catch (e: JSONException) {
                //ignore
            }
    }

    /**
     * Each call builds new logger objects around the same SDK handles.
     */
    fun createTracker(): SessionStore {
        val builder = CompositeAnalyticsLogger.Builder()
            .addLogger(WebEngageAnalyticsLogger(WebEngage.get()))
            .addLogger(MixpanelAnalyticsLogger(mixpanel))
            .addLogger(FacebookAnalyticsLogger(facebookLogger))
            .addLogger(FirebaseAnalyticsLogger(firebaseAnalytics))
            .addLogger(AdjustTracker())

        return builder.build()
    }

    companion object {
        private fun sendAttribution(
            initializer: AnalyticsInitializer,
            attribution: AdjustAttribution
        ) {
            val json = JSONObject()
            initializer.putIfPresent(json, "[Adjust]Network", attribution.network)
            initializer.putIfPresent(json, "[Adjust]Campaign", attribution.campaign)
            initializer.putIfPresent(json, "[Adjust]Adgroup", attribution.adgroup)
            initializer.putIfPresent(json, "[Adjust]Creative", attribution.creative)
            // Super properties are registered only if a field was present; with only a network
            // set, one property is added.
            if (json.length() > 0)
                initializer.mixpanel.registerSuperProperties(json)
        }
    }
}
