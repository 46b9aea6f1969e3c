/*
 * Turns a resource ID into an android.resource URI under the app's own package, returning null
 * when the ID does not resolve in the Context given by options.g().
 */
package app.image.mapper

import android.content.ContentResolver
import android.content.Context
import android.content.res.Resources
import android.net.Uri
import androidx.core.net.toUri
import f5.m_2

/**
 * Converts a resource ID to an android.resource URI, or null if the resource does not exist.
 */
class ResourceIdMapper : ModelLoader<Int, Uri> {

    override fun load(data: Int, options: m_2): Uri? {
        return getResourceUri(data, options)
    }

    private fun resourceExists(resId: Int, context: Context): Boolean {
        return try {
            // Unknown IDs throw NotFoundException, which is turned into false.
            context.resources.getResourceEntryName(resId) != null
        } catch (e: Resources.NotFoundException) {
            false
        }
    }

    fun getResourceUri(resId: Int, options: m_2): Uri? {
        if (!resourceExists(resId, options.g())) return null
        return "${ContentResolver.SCHEME_ANDROID_RESOURCE}://${options.g().packageName}/$resId".toUri()
    }
}
