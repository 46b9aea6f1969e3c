// Stand-in for firebase-dynamic-links-ktx (not served) and for the Dynamic Links service, which
// can't be reached: a link is built here in the service's long-link form, the domain prefix with
// the deep link and its app, store, social and campaign parameters as query parameters, and handed
// back as the link to share.
package com.google.firebase.dynamiclinks.ktx

import android.net.Uri
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.dynamiclinks.ShortDynamicLink
import com.google.firebase.ktx.Firebase

val Firebase.dynamicLinks: DynamicLinks
    get() = DynamicLinks

object DynamicLinks

/**
 * The task is already complete when it is returned, so its listeners run without waiting, unlike
 * the real service, which completes the task only after it answers.
 */
fun DynamicLinks.shortLinkAsync(init: DynamicLinkBuilder.() -> Unit): Task<ShortDynamicLink> {
    val link = DynamicLinkBuilder().apply(init).build()
    return Tasks.forResult(object : ShortDynamicLink {
        override fun getShortLink(): Uri = link
        override fun getPreviewLink(): Uri = link.buildUpon().appendQueryParameter("d", "1").build()
        // Warnings always come back empty here, while the real service can report warnings about
        // the link it was sent.
        override fun getWarnings(): List<ShortDynamicLink.Warning> = emptyList()
    })
}

fun DynamicLinkBuilder.androidParameters(packageName: String, init: AndroidParametersBuilder.() -> Unit) {
    val params = AndroidParametersBuilder().apply(init)
    parameters["apn"] = packageName
    parameters["amv"] = params.minimumVersion.toString()
}

fun DynamicLinkBuilder.iosParameters(bundleId: String, init: IosParametersBuilder.() -> Unit) {
    val params = IosParametersBuilder().apply(init)
    parameters["ibi"] = bundleId
    parameters["isi"] = params.appStoreId
    parameters["imv"] = params.minimumVersion
}

fun DynamicLinkBuilder.socialMetaTagParameters(init: SocialMetaTagParametersBuilder.() -> Unit) {
    val params = SocialMetaTagParametersBuilder().apply(init)
    parameters["st"] = params.title
    parameters["sd"] = params.description
    params.imageUrl?.let { parameters["si"] = it.toString() }
}

fun DynamicLinkBuilder.googleAnalyticsParameters(init: GoogleAnalyticsParametersBuilder.() -> Unit) {
    val params = GoogleAnalyticsParametersBuilder().apply(init)
    parameters["utm_source"] = params.source
    parameters["utm_medium"] = params.medium
    parameters["utm_campaign"] = params.campaign
}

class DynamicLinkBuilder {
    var link: Uri? = null
    var domainUriPrefix: String? = null
    val parameters = LinkedHashMap<String, String>()

    fun build(): Uri {
        val builder = Uri.parse(domainUriPrefix ?: "").buildUpon()
        link?.let { builder.appendQueryParameter("link", it.toString()) }
        for ((key, value) in parameters) builder.appendQueryParameter(key, value)
        return builder.build()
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
