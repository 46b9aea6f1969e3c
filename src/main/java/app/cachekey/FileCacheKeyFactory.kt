package app.cachekey

import loading.LoadOptions
import java.io.File

/**
 * File path, optionally followed by the last modified time.
 */
internal class FileCacheKeyFactory(
    private val addLastModifiedToFileCacheKey: Boolean,
) : CacheKeyFactory<File> {

    override fun getCacheKey(data: File, options: LoadOptions): String {
        // The modification time makes an edited file get a new key, e.g. "/a/b.png:1234".
        return if (addLastModifiedToFileCacheKey) "${data.path}:${data.lastModified()}" else data.path
    }
}
