// Stand-in for firebase-dynamic-links-ktx, which is not served: the Kotlin builders of a short
// dynamic link, handed on to the served Java API of firebase-dynamic-links.
package com.google.firebase.dynamiclinks.ktx

import android.net.Uri
import com.google.android.gms.tasks.Task
import com.google.firebase.dynamiclinks.DynamicLink
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import com.google.firebase.dynamiclinks.ShortDynamicLink
import com.google.firebase.ktx.Firebase

val Firebase.dynamicLinks: FirebaseDynamicLinks
    get() = FirebaseDynamicLinks.getInstance()

fun FirebaseDynamicLinks.shortLinkAsync(init: DynamicLinkBuilder.() -> Unit): Task<ShortDynamicLink> =
    DynamicLinkBuilder(createDynamicLink()).apply(init).build().buildShortDynamicLink()

fun DynamicLinkBuilder.androidParameters(packageName: String, init: AndroidParametersBuilder.() -> Unit) {
    val params = AndroidParametersBuilder().apply(init)
    builder.setAndroidParameters(
        DynamicLink.AndroidParameters.Builder(packageName).setMinimumVersion(params.minimumVersion).build()
    )
}

fun DynamicLinkBuilder.iosParameters(bundleId: String, init: IosParametersBuilder.() -> Unit) {
    val params = IosParametersBuilder().apply(init)
    builder.setIosParameters(
        DynamicLink.IosParameters.Builder(bundleId)
            .setAppStoreId(params.appStoreId)
            .setMinimumVersion(params.minimumVersion)
            .build()
    )
}

fun DynamicLinkBuilder.socialMetaTagParameters(init: SocialMetaTagParametersBuilder.() -> Unit) {
    val params = SocialMetaTagParametersBuilder().apply(init)
    val tags = DynamicLink.SocialMetaTagParameters.Builder().setTitle(params.title).setDescription(params.description)
    params.imageUrl?.let { tags.setImageUrl(it) }
    builder.setSocialMetaTagParameters(tags.build())
}

fun DynamicLinkBuilder.googleAnalyticsParameters(init: GoogleAnalyticsParametersBuilder.() -> Unit) {
    val params = GoogleAnalyticsParametersBuilder().apply(init)
    builder.setGoogleAnalyticsParameters(
        DynamicLink.GoogleAnalyticsParameters.Builder(params.source, params.medium, params.campaign).build()
    )
}

class DynamicLinkBuilder(val builder: DynamicLink.Builder) {
    var link: Uri? = null
    var domainUriPrefix: String? = null

    fun build(): DynamicLink.Builder {
        link?.let { builder.setLink(it) }
        domainUriPrefix?.let { builder.setDomainUriPrefix(it) }
        return builder
    }
}

class AndroidParametersBuilder {
    var minimumVersion: Int = 0
}

class IosParametersBuilder {
    var appStoreId: String = ""
    var minimumVersion: String = ""
}

class SocialMetaTagParametersBuilder {
    var title: String = ""
    var description: String = ""
    var imageUrl: Uri? = null
}

class GoogleAnalyticsParametersBuilder {
    var source: String = ""
    var medium: String = ""
    var campaign: String = ""
}
