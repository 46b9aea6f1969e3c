/*
 * Builds cache keys for URIs. android.resource URIs get the URI followed by "-" and a key taken
 * from the context's resource configuration, so the same resource under different configurations
 * gets separate keys.
 */
package app.cachekey

import android.content.ContentResolver
import android.net.Uri
import loading.LoadOptions
import util.UriUtils

internal class UriCacheKeyFactory : CacheKeyFactory<Uri> {

    override fun getCacheKey(data: Uri, options: LoadOptions): String? {
        return if (data.scheme == ContentResolver.SCHEME_ANDROID_RESOURCE) {
            val configurationKey = UriUtils.configurationKey(options.context.resources.configuration)
            "$data-$configurationKey"
        } else {
            // Every other scheme uses the plain URI string as the key.
            data.toString()
        }
    }
}
