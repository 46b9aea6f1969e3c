/*
 * Turns a deep link into a short Firebase Dynamic Link that carries query parameters, social
 * preview tags and analytics tags, then delivers it in one of two ways. createShareSingle wraps
 * the request in an RxJava Single that emits the short link string. shareLink builds the same kind
 * of link and passes the result to sendShareIntent, which assembles a message and hands it to
 * context.shareText. shareOrder is the order-specific entry into shareLink, taking its text from
 * RemoteConfig and its image URL from PhotoUrl, while the ShareContent constants supply the
 * analytics tag values.
 */
package app.prefs

import android.content.Context
import android.net.Uri
import com.google.firebase.dynamiclinks.ShortDynamicLink
import com.google.firebase.dynamiclinks.ktx.androidParameters
import com.google.firebase.dynamiclinks.ktx.dynamicLinks
import com.google.firebase.dynamiclinks.ktx.googleAnalyticsParameters
import com.google.firebase.dynamiclinks.ktx.iosParameters
import com.google.firebase.dynamiclinks.ktx.shortLinkAsync
import com.google.firebase.dynamiclinks.ktx.socialMetaTagParameters
import com.google.firebase.ktx.Firebase
import app.config.RemoteConfig
import com.prinelio.app.R
import app.util2.shareText
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleEmitter
import java.net.URL
import logging.Logger

object ShareHelper {

    /**
     * Only shareOrder uses the order tags; the restaurant and default sets are reached through the
     * getters below.
     */
    private val orderParams = ShareContent("Share Order", "Order Share", "Social Referral")
    private val restaurantParams = ShareContent("Share", "Restaurant Share", "Social Referral")
    private val defaultParams = ShareContent("Share", "Dish Share", "Social Referral")

    fun getDefaultParams(): ShareContent = defaultParams

    fun getRestaurantParams(): ShareContent = restaurantParams

    /**
     * Requests the short link asynchronously and completes the emitter with its string on success
     * or with the exception on failure. title and desc are dereferenced with !!, so a null for
     * either throws NullPointerException while the builder runs.
     */
    private fun loadShareImage(
        imgUrl: String?,
        link: String?,
        params: Map<String, String?>?,
        context: Context,
        title: String?,
        desc: String?,
        analyticsParams: ShareContent,
        emitter: SingleEmitter<String>
    ) {
        Logger.log("imgUrl: $imgUrl")
        Firebase.dynamicLinks
            .shortLinkAsync {
                this.link = buildUri(link, params)
                // The log builds a java.net.URL from the raw link rather than the built Uri, so a
                // link that is not an absolute URL throws MalformedURLException here.
                Logger.log("deepLink Firebase URL Before: ${URL(link)}")
                domainUriPrefix = "https://links.foodapp.example/"
                androidParameters(context.packageName) { minimumVersion = 125 }
                iosParameters("YOUR_IOS_BUNDLE_ID") {
                    appStoreId = "YOUR_APP_STORE_ID"
                    minimumVersion = "10.3"
                }
                socialMetaTagParameters {
                    this.title = title!!
                    description = desc!!
                    if (imgUrl != null) imageUrl = Uri.parse(imgUrl)
                }
                googleAnalyticsParameters {
                    source = analyticsParams.source
                    campaign = analyticsParams.campaign
                    medium = analyticsParams.medium
                }
            }
            .addOnSuccessListener { shortLink: ShortDynamicLink -> emitter.onSuccess(shortLink.shortLink?.toString()!!) }
            .addOnFailureListener { e: Exception -> emitter.onError(e) }
    }

    // Build uri from deep link and query parameters
    private fun buildUri(link: String?, params: Map<String, String?>?): Uri {
        val builder = Uri.parse(link).buildUpon()
        if (params != null) {
            for ((key, value) in params) {
                builder.appendQueryParameter(key, value)
            }
        }
        return builder.build()
    }

    private fun sendShareIntent(
        context: Context,
        uri: Uri?,
        shareText: String?,
        title: String?,
        shareAppModel: ShareOptions
    ) {
        // The message is shareText, then the title through titleFormat, then the short link
        // through linkFormat, joined in that order. A null title skips the middle part, so
        // titleFormat is never filled with null.
        var text = shareText
        if (title != null) {
            text += String.format(
                shareAppModel.titleFormat,
                title
            )
        }
        val shareMessage =
            text + String.format(
                shareAppModel.linkFormat, uri)
        context.shareText(shareMessage)
    }

    /**
     * Single.create runs its lambda once per subscriber, so no request starts until subscription,
     * and each subscription makes its own short link request.
     */
    fun createShareSingle(
        context: Context,
        link: String?,
        params: Map<String, String?>?,
        imgUrl: String?,
        title: String?,
        desc: String?,
        analyticsParams: ShareContent
    ): Single<String> {
        return Single.create { emitter: SingleEmitter<String> ->
            loadShareImage(
                imgUrl,
                link,
                params,
                context,
                title,
                desc,
                analyticsParams,
                emitter
            )
        }
    }

    /**
     * Unlike createShareSingle, this builds the link and sends the share message itself once the
     * link resolves. titlePrefix reaches the message only when withTitlePrefix is true.
     */
    fun shareLink(
        context: Context,
        link: String?,
        withTitlePrefix: Boolean,
        params: Map<String, String?>?,
        imgUrl: String?,
        title: String,
        desc: String,
        message: String,
        titlePrefix: String?,
        analyticsParams: ShareContent,
        shareAppModel: ShareOptions
    ) {
        Logger.log("imgUrl: $imgUrl")
        Firebase.dynamicLinks
            .shortLinkAsync {
                this.link = buildUri(link, params)
                Logger.log("deepLink Firebase URL Before: ${URL(link)}")
                domainUriPrefix = "https://links.foodapp.example/"
                androidParameters(context.getPackageName()) { minimumVersion = 125 }
                iosParameters("YOUR_IOS_BUNDLE_ID") {
                    appStoreId = "YOUR_APP_STORE_ID"
                    minimumVersion = "10.3"
                }
                // A null imgUrl sets no preview image, with the same null check
                // loadShareImage has.
                socialMetaTagParameters { this.title = title; description = desc; if (imgUrl != null) imageUrl = Uri.parse(imgUrl) }
                googleAnalyticsParameters {
                    source = analyticsParams.source
                    campaign = analyticsParams.campaign
                    medium = analyticsParams.medium
                }
            }
            .addOnSuccessListener { shortLink ->
                sendShareIntent(
                    context = context,
                    uri = shortLink.shortLink,
                    shareText = message,
                    title = if (withTitlePrefix) titlePrefix else null,
                    shareAppModel = shareAppModel
                )
            }
    }

    fun shareOrder(
        context: Context,
        orderShortCode: String,
        restaurantName: String,
        imageUrl: String?,
        titlePrefix: String?
    ) {
        // When LocaleHelper.isArabic is true the Arabic remote text is used; any other locale gets
        // the English one.
        val shareText = if (LocaleHelper.isArabic(context))
            RemoteConfig.getString("Share_Order_Text_Ar")
        else
            RemoteConfig.getString("Share_Order_Text_En")
        // The order URL is passed as shareLink's titlePrefix argument with withTitlePrefix set to
        // true, so sendShareIntent adds it through titleFormat, while this function's own
        // titlePrefix only fills the message. The remote text is a format filled with titlePrefix
        // and then restaurantName, so "%s ordered from %s" with A and B gives "A ordered from B".
        shareLink(
            context,
            "https://foodapp.example/orders/$orderShortCode",
            true,
            null,
            PhotoUrl.buildUrl(imageUrl, PhotoUrl.PhotoVersion.Normal),
            restaurantName,
            "",
            String.format(shareText, titlePrefix, restaurantName),
            "https://foodapp.example/orders/$orderShortCode",
            orderParams,
            ShareOptions(
                context.getString(R.string.visit_website),
                context.getString(R.string.check_app),
                context.getString(R.string.action_share)
            )
        )
    }
}
