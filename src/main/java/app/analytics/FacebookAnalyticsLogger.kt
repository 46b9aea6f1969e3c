/*
 * Translates SessionStore calls into Facebook App Events: setToken and registerCallback log
 * events, and the remaining methods do nothing. registerCallback copies parameters into a Bundle
 * with cleaned keys, may log an extra standard commerce event for three named actions, and then
 * logs either a purchase or the event itself. The currency is fixed to EGP throughout.
 */
package app.analytics

import android.os.Bundle
import app.util2.removeSpecialChars
import java.math.BigDecimal
import java.util.Currency
import com.facebook.appevents.AppEventsLogger

internal class FacebookAnalyticsLogger(private val logger: AppEventsLogger) :
    SessionStore {
    override fun setToken(event: String) {
        logger.logEvent(event.removeSpecialChars())
    }

    override fun saveAll(superAttrs: Map<String, String>) {}

    override fun removeKey(userId: String) {}

    override fun registerCallback(event: String, params: AnalyticsParams) {
        val bundle = Bundle()

        // Email and the two location keys are never sent, and values of any type other than
        // String, Int, Long, Float and Double are dropped, so {Item Id: "42", Email: "a@b", Flag:
        // true} yields a bundle holding only the Item Id entry.
        params.get()
            .filterNot { it.key == "Email" || it.key == "User Latitude" || it.key == "User Longitude" }
            .forEach { (key, value) ->
                when (value) {
                    is String -> {
                        bundle.putString(key.removeSpecialChars(), value)
                    }
                    is Int -> {
                        bundle.putInt(key.removeSpecialChars(), value)
                    }
                    is Long -> {
                        bundle.putLong(key.removeSpecialChars(), value)
                    }
                    is Float -> {
                        bundle.putFloat(key.removeSpecialChars(), value)
                    }
                    is Double -> {
                        bundle.putDouble(key.removeSpecialChars(), value)
                    }
                }
            }
        // This when is separate from the if below, so each of these three actions is logged twice:
        // once as the standard Facebook event with its own small bundle and the order value as the
        // sum (0.0 when absent), and again as a plain event under its own cleaned name.
        when (event) {
            "Action: Add Item to Basket" -> {
                val bundle2 = Bundle()
                bundle2.putString("fb_currency", "EGP")
                bundle2.putString("fb_content_type", "product")
                bundle2.putString("fb_content_id", params.get()["Item Id"] as String)
                logger.logEvent(
                    "fb_mobile_add_to_cart",
                    (bundle["Order Value"] as Double?) ?: 0.0,
                    bundle2
                )
            }
            "Action: Open Item Details" -> {
                val bundle2 = Bundle()
                bundle2.putString("fb_currency", "EGP")
                bundle2.putString("fb_content_type", "product")
                bundle2.putString("fb_content_id", params.get()["Item Id"] as String)
                logger.logEvent(
                    "fb_mobile_content_view",
                    (bundle["Order Value"] as Double?) ?: 0.0,
                    bundle2
                )
            }
            "Action: Place Order" -> {
                val bundle2 = Bundle()
                bundle2.putString("fb_currency", "EGP")
                bundle2.putString("fb_content_type", "product")
                // Place Order reads the Item Ids key, not Item Id as the two cases above do.
                bundle2.putString("fb_content_id", params.get()["Item Ids"] as String)
                logger.logEvent(
                    "fb_mobile_purchase",
                    (bundle["Order Value"] as Double?) ?: 0.0,
                    bundle2
                )
            }
        }

        // Only the success action goes through logPurchase, with the whole filtered bundle as its
        // parameters; every other event, including the three above, falls through to a plain
        // logEvent.
        if ("Action: Place Order Success" == event) {
            logger.logPurchase(
                BigDecimal(bundle["Order Value"] as Double),
                Currency.getInstance("EGP"),
                bundle
            )
        } else {
            logger.logEvent(event.removeSpecialChars(), bundle)
        }
    }

    override fun replaceAll(userParams: Map<String, String>) {}

    override fun clearKey(screenName: String) {}

    override fun flush() {}

    override fun logout() {}
}
