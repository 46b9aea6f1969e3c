/*
 * Turns a push message's JSON into one PushNotification subtype with Moshi and posts a system
 * notification for it. handleMessage dispatches on the subtype to a show method, which builds the
 * intent to open on tap and picks a notification id. Most types then go through showNotification,
 * while orders take their own path with a downloaded logo. Every path ends in createNotification
 * and postNotification: the first wraps the intent in an activity or service PendingIntent, and
 * the second ensures the "default" channel exists. onNewToken only clears the "sentTokenToServer"
 * flag, which RegistrationIntentService checks before posting the token to the server.
 */
package com.prinelio.app.services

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
import app.config.source.MoshiProvider
import com.prinelio.app.R
import com.prinelio.app.layers.presentation.features.home.HomeActivity
import com.prinelio.app.layers.presentation.features.order.tracking.OrderTrackingActivityV2
import com.prinelio.app.layers.presentation.features.referral.ReferralActivity
import com.prinelio.app.views.activities.SingleReviewActivity
import com.prinelio.app.views.activities.UserProfileActivity
import com.prinelio.datasource.remote.model.order.OrderDetails
import com.prinelio.datasource.remote.model.order.OrderDetailsRef
import com.prinelio.datasource.remote.model.other.CommentPushNotification
import com.prinelio.datasource.remote.model.other.FollowPushNotification
import com.prinelio.datasource.remote.model.other.HelpfulPushNotification
import com.prinelio.datasource.remote.model.other.IgnoredPushNotification
import com.prinelio.datasource.remote.model.other.OpenReferralNotification
import com.prinelio.datasource.remote.model.other.OrderPushNotification
import com.prinelio.datasource.remote.model.other.PromoPushNotification
import com.prinelio.datasource.remote.model.other.PushNotification
import com.prinelio.datasource.remote.model.other.WalletDepositNotification
import com.prinelio.datasource.remote.model.other.YumPushNotification
import app.fragments.UserProfileFragment
import java.io.IOException
import java.io.InputStream
import java.net.URL
import app.prefs.PrinelioPreferences
import app.prefs.PhotoUrl
import timber.log.Timber
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.squareup.moshi.JsonDataException

/**
 * Parses incoming push messages and posts the matching notification.
 */
object NotificationHelper {

    /**
     * A null message is skipped. A parse that yields null becomes IgnoredPushNotification. An
     * IOException or JsonDataException while parsing is logged and reported, and nothing is posted.
     */
    fun handleMessage(context: Context, message: String?) {
        Timber.d("Message: %s", message)
        message?.let {
            try {
                val moshi = MoshiProvider.createMoshi()
                val pushNotificationJonsAdapter = moshi.adapter(PushNotification::class.java)

                // Moshi's fromJson returns null for a JSON null literal. That case becomes
                // IgnoredPushNotification, so it still reaches a branch below.
                val notification = pushNotificationJonsAdapter.fromJson(message) ?: IgnoredPushNotification()

                // There is no else branch, so a parsed subtype not listed here posts nothing.
                when (notification) {
                    is OrderPushNotification -> showOrderNotification(context, notification)
                    is PromoPushNotification -> showPromoNotification(context, notification)
                    is YumPushNotification -> showYumNotification(context, notification)
                    is CommentPushNotification -> showCommentNotification(context, notification)
                    is HelpfulPushNotification -> showHelpfulNotification(context, notification)
                    is FollowPushNotification -> showFollowNotification(context, notification)
                    is OpenReferralNotification -> showReferralNotification(context, notification)
                    is WalletDepositNotification -> showWalletNotification(context, notification)
                    is IgnoredPushNotification -> {
                        // Silently ignore this notification.
                    }
                }
            } catch (e: IOException) {
                // Both catches print the stack trace and record the exception to Crashlytics as
                // non-fatal. Other exception types propagate to the caller.
                e.printStackTrace()
                FirebaseCrashlytics.getInstance().recordException(e)
            } catch (e: JsonDataException) {
                e.printStackTrace()
                FirebaseCrashlytics.getInstance().recordException(e)
            }
        }
    }

    fun onNewToken(context: Context, token: String) {
        Timber.d("new cloud messaging token received")
        // Clearing the flag makes the next registerToken run post the token to the server again.
        // The token itself is not kept here.
        PrinelioPreferences.putBoolean("sentTokenToServer", false, context)
    }

    private fun createNotification(
        context: Context,
        notification: PushNotification,
        contentIntent: Intent,
        serviceIntent: Boolean,
        notificationId: Int,
    ): NotificationCompat.Builder {

        contentIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
        // With FLAG_UPDATE_CURRENT, a PendingIntent that already exists for the same request code
        // gets this intent's extras, so the tap opens the newest data. FLAG_IMMUTABLE stops
        // receivers from changing the intent.
        val flags = PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        // notificationId doubles as the request code. Notifications with different ids therefore
        // get separate PendingIntents instead of sharing one.
        val pendingIntent =
            if (serviceIntent) {
                PendingIntent.getService(context, notificationId, contentIntent, flags)
            } else {
                PendingIntent.getActivity(context, notificationId, contentIntent, flags)
            }

        // The "default" channel id matches the channel that postNotification creates. Title and
        // template may contain HTML; fromHtml followed by toString keeps only the plain text.
        return NotificationCompat.Builder(context, "default")
            .setSmallIcon(R.drawable.notification_small_icon)
            .setContentTitle(Html.fromHtml(notification.title).toString())
            .setContentText(Html.fromHtml(notification.template).toString())
            .setAutoCancel(true)
            .setDefaults(-0x1)
            .setContentIntent(pendingIntent)
    }

    private fun showHelpfulNotification(context: Context, notification: HelpfulPushNotification) {
        val intent = SingleReviewActivity.newIntent(context, notification.body.itemInfo.userReviewUUID)
        // The id is the body's hashCode. Two pushes whose bodies hash the same share one
        // notification, and the later push replaces the earlier.
        val notificationId = notification.body.hashCode()

        showNotification(context, notification, intent, false, notificationId)
    }

    private fun showCommentNotification(context: Context, notification: CommentPushNotification) {
        val notificationId = notification.body.hashCode()
        // Tapping this notification starts CreateCommentPhotoStoreService instead of an activity,
        // which is why serviceIntent is true. The yum path does the same without a targeted
        // comment uuid.
        val intent = Intent(context, CreateCommentPhotoStoreService::class.java)
        intent.putExtra("ITEM_PHOTO_UUID", notification.body.itemInfo.itemPhotoUUID)
        intent.putExtra("ITEM_PHOTO", notification.body.itemInfo.ItemPhoto)
        intent.putExtra("TARGETED_COMMENT_UUID", notification.body.commentUUID)
        showNotification(context, notification, intent, true, notificationId)
    }

    private fun showFollowNotification(context: Context, notification: FollowPushNotification) {
        val intent = UserProfileActivity.newIntent(context, notification.body.userInfo.userUUID)
        val notificationId = notification.body.hashCode()

        showNotification(context, notification, intent, false, notificationId)
    }

    private fun showOrderNotification(context: Context, notification: OrderPushNotification) {
        val restaurantLogo = notification.body.restaurantInfo.data.logo
        val orderDetails = OrderDetails(notification.body.orderInfo).apply {
            ref = OrderDetailsRef(
                restaurantName = notification.body.restaurantInfo.data.name,
                restaurantLogo = restaurantLogo,
                "",
            )
        }

        val intent = OrderTrackingActivityV2.newIntent(context, orderDetails.orderUUID, "Push Notifications")
        // Orders take their id from the order uuid rather than the body. Later pushes about the
        // same order therefore replace its notification instead of stacking.
        val notificationId = notification.body.orderInfo.uuid.hashCode()
        var bitmap: Bitmap? = null

        // The logo download runs on the calling thread and blocks until it finishes or throws. An
        // IOException leaves bitmap null.
        if (restaurantLogo != null) {
            try {
                val url = URL(PhotoUrl.buildUrl(restaurantLogo))
                // URL.content opens the connection, and its result is cast to InputStream for
                // decoding. decodeStream returns null for bytes that are not an image, which also
                // leads to the launcher icon below.
                val connection = url.content
                bitmap = BitmapFactory.decodeStream(connection as InputStream)
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }

        // The style matches showNotification, but the downloaded logo is the large icon, with the
        // launcher icon used when bitmap is null.
        val builder = createNotification(context, notification, intent, false, notificationId)
            .setStyle(NotificationCompat.BigTextStyle().bigText(Html.fromHtml(notification.template).toString()))
            .setLargeIcon(if (bitmap == null) BitmapFactory.decodeResource(context.resources, R.mipmap.ic_launcher) else bitmap)
        postNotification(context, builder, notificationId)
    }

    private fun showPromoNotification(context: Context, notification: PromoPushNotification) {
        val intent = Intent(context, HomeActivity::class.java)
        intent.putExtra("NOTIFICATIONS", true)
        val notificationId = notification.body.hashCode()

        showNotification(context, notification, intent, false, notificationId)
    }

    private fun showReferralNotification(context: Context, notification: OpenReferralNotification) {
        val intent = Intent(context, ReferralActivity::class.java)
        intent.putExtra("SOURCE_SCREEN_EXTRA", "Push Notifications")
        val notificationId = notification.body.hashCode()

        showNotification(context, notification, intent, false, notificationId)
    }

    private fun showWalletNotification(context: Context, notification: WalletDepositNotification) {
        val intent = Intent(context, HomeActivity::class.java)
        intent.putExtra(UserProfileFragment.PROFILE_KEY, true)
        val notificationId = notification.body.hashCode()

        showNotification(context, notification, intent, false, notificationId)
    }

    private fun showYumNotification(context: Context, notification: YumPushNotification) {

        val notificationId = notification.body.hashCode()
        val intent = Intent(context, CreateYumPhotoStoreService::class.java)
        intent.putExtra("ITEM_PHOTO_UUID", notification.body.itemInfo.itemPhotoUUID)
        intent.putExtra("ITEM_PHOTO", notification.body.itemInfo.ItemPhoto)
        showNotification(context, notification, intent, true, notificationId)
    }

    private fun showNotification(
        context: Context,
        notification: PushNotification,
        intent: Intent,
        serviceIntent: Boolean,
        notificationId: Int,
    ) {
        // This is the shared path for every type except orders: an expandable big-text style
        // holding the template, with the launcher icon as the large icon.
        val builder = createNotification(context, notification, intent, serviceIntent, notificationId)
            .setStyle(NotificationCompat.BigTextStyle().bigText(Html.fromHtml(notification.template).toString()))
            .setLargeIcon(BitmapFactory.decodeResource(context.resources, R.mipmap.ic_launcher))

        postNotification(context, builder, notificationId)
    }

    private fun postNotification(context: Context, builder: NotificationCompat.Builder, notificationId: Int) {
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        // NotificationChannel exists only from API 26. Re-creating a channel that already exists
        // only updates its name and description, so this runs before every post.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val name = "Dishly"
            val description = "Dishly Notifications"
            val importance = NotificationManager.IMPORTANCE_DEFAULT
            val mChannel = NotificationChannel("default", name, importance)
            mChannel.description = description
            manager.createNotificationChannel(mChannel)
        }
        // id - An identifier for this notification unique within the application
        manager.notify(notificationId, builder.build())
    }
}
