/*
 * Receives Firebase Cloud Messaging pushes and token refreshes for the app. onMessageReceived
 * hands third-party and WebEngage pushes to those SDKs. Otherwise it parses the "message" string
 * with a Moshi adapter that picks a PushNotification subtype from its "type" field. Each subtype
 * handler builds a tap intent and a notification id, then buildNotification wraps the intent in a
 * PendingIntent and postNotification creates the "default" channel on Oreo and later and posts.
 * onNewToken marks the new token as not yet sent and registers it with WebEngage and the
 * third-party push manager.
 */
package com.prinelio.app.services

import android.annotation.SuppressLint
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Build
import android.text.Html

import androidx.core.app.NotificationCompat

import com.prinelio.app.R
import com.prinelio.app.prinelioApplication
import com.prinelio.app.analytics.AnalyticsEvent
import com.prinelio.app.layers.presentation.features.home.HomeActivity
import com.prinelio.app.managers.ThirdPartyPushManager
import com.prinelio.app.managers.UserSessionManager
import com.prinelio.app.managers.AppNavigator
import com.prinelio.app.models.CommentPushNotification
import com.prinelio.app.models.FollowPushNotification
import com.prinelio.app.models.HelpfulPushNotification
import com.prinelio.app.models.IgnoredPushNotification
import com.prinelio.app.models.OrderDetails
import com.prinelio.app.models.OrderDetailsRef
import com.prinelio.app.models.OrderPushNotification
import com.prinelio.app.models.PromoPushNotification
import com.prinelio.app.models.PushNotification
import com.prinelio.app.models.WalletPushNotification
import com.prinelio.app.models.YumPushNotification
import com.prinelio.app.models.moshi_adapters.RuntimeJsonAdapterFactory
import com.prinelio.app.utils.AppPreferences
import com.prinelio.app.utils.ImageUrlHelper
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import com.webengage.sdk.android.WebEngage

import java.io.IOException
import java.io.InputStream
import java.net.URL

class MyFirebaseMessagingService : FirebaseMessagingService() {
    /**
     * Built lazily on the first parsed message, so the subtype registry is built once per service
     * instance.
     */
    private val moshi: Moshi by lazy { MoshiFactory.create() }

    /**
     * Shared builder for every shown push: the title and template have their HTML markup stripped,
     * and a tap fires the given intent; the suppression covers the single-argument Html.fromHtml
     * calls.
     */
    @Suppress("DEPRECATION")
    private fun buildNotification(notification: PushNotification, contentIntent: Intent,
                                  serviceIntent: Boolean, id: Int): NotificationCompat.Builder {
        // NEW_TASK lets an activity start from this non-activity context; CLEAR_TOP brings an
        // existing instance of the target forward instead of stacking a copy.
        contentIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
        // Comment and Yum taps start a service instead of opening a screen. The notification id
        // doubles as request code, so different notifications keep separate PendingIntents, while
        // FLAG_UPDATE_CURRENT replaces the extras when an id repeats.
        val contentPendingIntent: PendingIntent = if (serviceIntent) {
            PendingIntent.getService(this, id, contentIntent, PendingIntent.FLAG_UPDATE_CURRENT)
        } else {
            PendingIntent.getActivity(this, id, contentIntent, PendingIntent.FLAG_UPDATE_CURRENT)
        }

        // This channel id must match the channel created in postNotification.
        val builder = NotificationCompat.Builder(this, "default")
                .v(getSmallIconRes())
                .l(Html.fromHtml(notification.title).toString())
                .k(Html.fromHtml(notification.template).toString())
                .f(true)
                .m(-1)
                .j(contentPendingIntent)

        return builder
    }

    /**
     * Create and show a comment notification containing the received FCM message.
     */
    private fun showCommentNotification(notification: CommentPushNotification) {
        // The id comes from the body's hash, so an identical body replaces the shown notification
        // while different bodies stack.
        val notificationId = notification.body.hashCode()

        // The extras name the photo and the targeted comment for CreateCommentPhotoStoreService.
        val intent = Intent(this, CreateCommentPhotoStoreService::class.java).apply {
            putExtra("ITEM_PHOTO_UUID",
                    notification.body.itemInfo.itemPhotoUUID)
            putExtra("ITEM_PHOTO", notification.body.itemInfo.itemPhoto)
            putExtra("TARGETED_COMMENT_UUID", notification.body.commentUUID)
        }
        showNotification(notification, intent, true, notificationId)
    }

    private fun showFollowNotification(notification: FollowPushNotification) {
        val intent = AppNavigator.getUserProfileIntent(this, notification.body.userInfo.userUUID)
        val notificationId = notification.body.hashCode()
        showNotification(notification, intent, false, notificationId)
    }

    private fun showHelpfulNotification(notification: HelpfulPushNotification) {
        val intent = AppNavigator.getUserReviewIntent(this, notification.body.itemInfo.userReviewUUID)
        val notificationId = notification.body.hashCode()
        showNotification(notification, intent, false, notificationId)
    }

    private fun showOrderNotification(notification: OrderPushNotification) {
        // Every order push is tracked with its template text before anything is shown.
        prinelioApplication.getAnalyticsManager()
                .trackEvent("Order Notification", AnalyticsEvent().addProperty("Order text", notification.template))
        // The logo is nullable; a null logo skips the download below.
        val restaurantLogo = notification.body.restaurantInfo.data.logo
        val orderDetails = OrderDetails(notification.body.orderInfo).apply {
            ref = OrderDetailsRef(notification.body.restaurantInfo.data.name, restaurantLogo, "")
        }
        val intent = AppNavigator.getOrderTrackingIntent(this, orderDetails.orderUUID, "Push Notifications")
        // Keyed by the order uuid rather than the body hash, so each status update of one order
        // replaces the previous notification.
        val notificationId = notification.body.orderInfo.uuid.hashCode()

        // The logo is downloaded synchronously inside the message callback. No logo, or an
        // IOException, leaves image null and the launcher icon is used instead.
        val image: Bitmap? = if (restaurantLogo != null) {
            try {
                val url = URL(ImageUrlHelper.getImageUrl(restaurantLogo))
                // decodeStream returns null for data it cannot decode, which also falls back to
                // the launcher icon.
                BitmapFactory.decodeStream(url.content as InputStream)
            } catch (e: IOException) {
                e.printStackTrace()
                null
            }
        } else {
            null
        }

        // Orders bypass showNotification so that the downloaded logo can become the large icon.
        val builder = buildNotification(notification, intent, false, notificationId)
                .x(NotificationCompat.BigTextStyle().g(notification.template))
                .p(image ?: BitmapFactory.decodeResource(resources, R.mipmap.ic_launcher))
        postNotification(builder, notificationId)
    }

    private fun showPromoNotification(notification: PromoPushNotification) {
        // Promo taps open HomeActivity with the NOTIFICATIONS extra set to true.
        val intent = Intent(this, HomeActivity::class.java).apply {
            putExtra("NOTIFICATIONS", true)
        }
        val notificationId = notification.body.hashCode()
        showNotification(notification, intent, false, notificationId)
    }

    private fun showWalletNotification(notification: WalletPushNotification) {
        val notificationId = notification.body.hashCode()
        // Wallet deposits open the current user's profile, looked up when the push arrives rather
        // than read from the push.
        val intent = AppNavigator.getUserProfileIntent(this, UserSessionManager.getCurrentUser().uuid)
        showNotification(notification, intent, false, notificationId)
    }

    private fun showYumNotification(notification: YumPushNotification) {
        val notificationId = notification.body.hashCode()

        // Like the comment case, but only the photo extras are passed, with no comment uuid.
        val intent = Intent(this, CreateYumPhotoStoreService::class.java).apply {
            putExtra("ITEM_PHOTO_UUID",
                    notification.body.itemInfo.itemPhotoUUID)
            putExtra("ITEM_PHOTO", notification.body.itemInfo.itemPhoto)
        }
        showNotification(notification, intent, true, notificationId)
    }

    /**
     * Common path for every subtype except orders: big-text style with the template and the
     * launcher icon as the large image.
     */
    private fun showNotification(notification: PushNotification, intent: Intent, serviceIntent: Boolean, id: Int) {
        val builder = buildNotification(notification, intent, serviceIntent, id)
                .x(NotificationCompat.BigTextStyle().g(notification.template))
                .p(BitmapFactory.decodeResource(resources, R.mipmap.ic_launcher))
        postNotification(builder, id)
    }

    private fun postNotification(builder: NotificationCompat.Builder, id: Int) {
        val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        // Since android Oreo notification channel is needed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The id must equal the "default" id used in buildNotification. Creating a channel
            // that already exists keeps it, and user-changed settings such as importance are not
            // reset.
            val channelId = "default"
            val channelName = "prinelio"
            val channelImportance = NotificationManager.IMPORTANCE_DEFAULT
            val notificationChannel = NotificationChannel(channelId, channelName, channelImportance).apply {
                description = "prinelio Notifications"
            }
            notificationManager.createNotificationChannel(notificationChannel)
        }

        // Posting with an id that is already shown replaces that notification.
        notificationManager.notify(id, builder.b())
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)
        // The "message" entry is cast to String?, so a missing key gives null and skips parsing
        // below.
        val message = remoteMessage.y0()["message"] as String?

        m.a.a.a("From: %s", remoteMessage.F0())
        m.a.a.a("Message: %s", message)

        // Third party pushes.
        if (ThirdPartyPushManager.isThirdPartyPush(remoteMessage)) {
            // These checks run in order and return early, so a third-party push never reaches
            // WebEngage or the app's own parser.
            ThirdPartyPushManager.handlePush(application, remoteMessage)
            return
        }

        // WebEngagePush
        if (remoteMessage.y0().containsKey("source") && "webengage" == remoteMessage.y0()["source"]) {
            // Pushes whose "source" equals "webengage" are handed over whole to the WebEngage SDK.
            WebEngage.get().receive(remoteMessage.y0())
            return
        }

        if (message != null) {
            try {
                // IgnoredPushNotification, registered as the fallback subtype, has no branch here,
                // so nothing is shown for it.
                when (val notification = moshi.c(PushNotification::class.java).c(message)) {
                    is OrderPushNotification -> showOrderNotification(notification)
                    is PromoPushNotification -> showPromoNotification(notification)
                    is YumPushNotification -> showYumNotification(notification)
                    is CommentPushNotification -> showCommentNotification(notification)
                    is HelpfulPushNotification -> showHelpfulNotification(notification)
                    is FollowPushNotification -> showFollowNotification(notification)
                    is WalletPushNotification -> showWalletNotification(notification)
                }
            } catch (e: IOException) {
                // Malformed JSON (IOException) and mismatched fields (JsonDataException) are
                // logged and sent to Crashlytics instead of crashing the service; any other
                // exception type still propagates.
                e.printStackTrace()
                FirebaseCrashlytics.getInstance().recordException(e)
            } catch (e: JsonDataException) {
                e.printStackTrace()
                FirebaseCrashlytics.getInstance().recordException(e)
            }
        }
    }

    override fun onNewToken(token: String) {
        super.onNewToken(token)
        // Stores false under "sentTokenToServer", so the refreshed token counts as not yet sent.
        AppPreferences.saveBoolean("sentTokenToServer", false, this)
        // setting who to send other pushes like third party
        WebEngage.get().setRegistrationID(token)

        // The same token is also registered for third-party pushes, which onMessageReceived hands
        // back to ThirdPartyPushManager.
        ThirdPartyPushManager.registerToken(application, token)
    }

    private object MoshiFactory {
        fun create(): Moshi {
            // Each label here must equal the "type" value in the incoming JSON. Adding a push type
            // needs a subtype registered here and a branch in onMessageReceived, or it is parsed
            // but never shown.
            val runtimeTypeAdapterFactory = RuntimeJsonAdapterFactory(PushNotification::class.java, "type")
                    .registerSubtype(OrderPushNotification::class.java, "OrderStatus")
                    .registerSubtype(PromoPushNotification::class.java, "promo")
                    .registerSubtype(YumPushNotification::class.java, "Yum")
                    .registerSubtype(CommentPushNotification::class.java, "Comment")
                    .registerSubtype(HelpfulPushNotification::class.java, "Helpful")
                    .registerSubtype(FollowPushNotification::class.java, "Follow")
                    .registerSubtype(WalletPushNotification::class.java, "WalletDeposit")
                    .registerFallbackSubtype(IgnoredPushNotification::class.java)
            return Moshi.Builder().a(runtimeTypeAdapterFactory).c()

        }
    }

    companion object {
        /**
         * The lint suppression covers the version check, which lint reports as obsolete when the
         * minimum SDK is already Lollipop or higher.
         */
        @SuppressLint("ObsoleteSdkInt")
        fun getSmallIconRes(): Int {
            // Lollipop and later get the dedicated small icon; older versions use the launcher
            // mipmap.
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                R.drawable.notification_small_icon
            else R.mipmap.ic_launcher
        }
    }
}
