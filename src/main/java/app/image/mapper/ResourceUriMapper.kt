package app.image.mapper

import android.content.ContentResolver
import android.net.Uri
import androidx.core.net.toUri
import f5.m_2

/**
 * Converts an android.resource URI of the form "android.resource://package/type/name"
 * into one that refers to the resource by its numeric ID.
 */
class ResourceUriMapper : ModelLoader<Uri, Uri> {
    override fun load(data: Uri, options: m_2): Uri? {
        if (!data.isResourceUri) return null
        val packageName = data.authority.orEmpty()
        val id: Int = options.g().packageManager.getResourcesForApplication(packageName)
            .getIdentifier(data.pathSegments[1], data.pathSegments[0], packageName).also {
                // getIdentifier returns 0 when nothing matches, so an unknown resource throws
                // instead of returning null.
                if (it == 0) throw IllegalStateException("Invalid android.resource URI: $data")
            }
        return "${ContentResolver.SCHEME_ANDROID_RESOURCE}://$packageName/$id".toUri()
    }

    private val Uri.isResourceUri get() = scheme == ContentResolver.SCHEME_ANDROID_RESOURCE &&
        !authority.isNullOrBlank() && pathSegments.size == 2
}
